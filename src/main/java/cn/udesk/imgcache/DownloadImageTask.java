/*
 * Downloads one image on AsyncTask's background thread. Then, on the main thread, it stores the
 * image in MemoryCache keyed by the URL string and dispatches it with a fresh BitmapRequest for
 * that URL.
 */
package cn.udesk.imgcache;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.udesk.event.EventCenter;
import cn.udesk.imageLoader.cache.MemoryCache;
import cn.udesk.imageLoader.request.BitmapRequest;
import cn.udesk.saas.sdk.util.HttpUtils;

/**
 * Downloads one image into MemoryCache under its URL and announces it on bitmapDispatcher.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    private String url;

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL is used, and it is kept in a field so onPostExecute can key the cache
        // by it.
        url = urls[0];
        return HttpUtils.downloadBitmap(url);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A failed download yields null, and then nothing is cached or announced.
        if (bitmap != null) {
            MemoryCache.instance().put(url, bitmap);
            EventCenter.getInstance().bitmapDispatcher.dispatch(new BitmapRequest(url), bitmap);
        }
    }
}
