package cn.udesk.imageLoader.request;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One image to load, by URI; serialNum orders requests in submission order.
 */
public class BitmapRequest {
    private static final AtomicInteger SERIAL = new AtomicInteger();

    public final String imageUri;
    public final int serialNum = SERIAL.incrementAndGet();

    public BitmapRequest(String imageUri) {
        this.imageUri = imageUri;
    }
}
