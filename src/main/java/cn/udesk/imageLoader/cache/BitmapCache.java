/*
 * Cache contract keyed by a BitmapRequest: store, look up and evict a bitmap for that request.
 */
package cn.udesk.imageLoader.cache;

import android.graphics.Bitmap;

import cn.udesk.imageLoader.request.BitmapRequest;

public interface BitmapCache {
	public void put(BitmapRequest request, Bitmap bitmap);
	public Bitmap get(BitmapRequest request);
    public void remove(BitmapRequest request);
}
