/*
 * Mutable settings for the image loader, chained through setters that return this.
 * SimpleImageLoader.init reads threadCount once, but reads the cache and policy from this same
 * object on every use, so later setter calls change them.
 */
package cn.udesk.imageLoader.config;

import cn.udesk.imageLoader.cache.BitmapCache;
import cn.udesk.imageLoader.cache.MemoryCache;
import cn.udesk.imageLoader.policy.LoadPolicy;
import cn.udesk.imageLoader.policy.SerialPolicy;

/**
 * Settings of SimpleImageLoader: cache, number of loading threads, load order.
 */
public class ImageLoaderConfig {
    public BitmapCache bitmapCache = MemoryCache.instance();
    public int threadCount = 1;
    public LoadPolicy loadPolicy = new SerialPolicy();

    public ImageLoaderConfig setCache(BitmapCache cache) {
        bitmapCache = cache;
        return this;
    }

    public ImageLoaderConfig setThreadCount(int count) {
        // Clamps to at least one worker: 0 or -3 become 1, while 4 stays 4.
        threadCount = Math.max(1, count);
        return this;
    }

    public ImageLoaderConfig setLoadPolicy(LoadPolicy policy) {
        loadPolicy = policy;
        return this;
    }
}
