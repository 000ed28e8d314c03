package cn.udesk.imageLoader.policy;

import cn.udesk.imageLoader.request.BitmapRequest;

/**
 * The order in which queued image requests are loaded.
 */
public interface LoadPolicy {
    int compare(BitmapRequest first, BitmapRequest second);
}
