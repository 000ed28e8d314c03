package com.torderel.marketbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Memory cache of decoded page bitmaps. The budget and each entry's size are counted in
 * kilobytes.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

    BitmapLruCache(Context context, int maxSizeKb) {
        super(maxSizeKb);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount() / 1024;
    }
}
