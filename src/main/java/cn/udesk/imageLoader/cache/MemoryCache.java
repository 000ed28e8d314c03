/*
 * Single in-memory LRU bitmap cache keyed by each request's imageUri, with its capacity measured
 * in kilobytes.
 */
package cn.udesk.imageLoader.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import cn.udesk.imageLoader.request.BitmapRequest;

public class MemoryCache implements BitmapCache {

	private static MemoryCache lruImageCache;
	private LruCache mMemeryCache;

	private MemoryCache() {
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// Use 25% of the available memory for this memory cache.
		final int cacheSize = maxMemory / 4;

		mMemeryCache = new LruCache<String, Bitmap>(cacheSize) {
			// entry size in kilobytes
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Integer division: a bitmap with 400 row bytes and 100 rows counts as 39 KB, and
				// any bitmap under 1 KB counts as 0.
				return value.getRowBytes() * value.getHeight() / 1024;
			}
		};
	}

	public static MemoryCache instance() {
		if (lruImageCache == null) {
			lruImageCache = new MemoryCache();
		}
		return lruImageCache;
	}
	
	@Override
    public Bitmap get(BitmapRequest request) {
        return  get(request.imageUri);
    }
	
	public void put(BitmapRequest request, Bitmap bitmap) {
        put(request.imageUri, bitmap);
    }
	
	public void remove(BitmapRequest request) {
	    remove(request.imageUri);
	}
	

	public Bitmap get(String key) {
		return (Bitmap) mMemeryCache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		// Stores only when the key is absent, so a second bitmap for the same URI never replaces
		// the first.
		if (get(key) == null) {
			mMemeryCache.put(key, bitmap);
		}
	}

	public void remove(String key) {
		mMemeryCache.remove(key);
	}

}
