package cn.udesk.imageLoader.policy;

import cn.udesk.imageLoader.request.BitmapRequest;

/**
 * Loads images in the order they were asked for.
 */
public class SerialPolicy implements LoadPolicy {
    @Override
    public int compare(BitmapRequest first, BitmapRequest second) {
        return first.serialNum - second.serialNum;
    }
}
