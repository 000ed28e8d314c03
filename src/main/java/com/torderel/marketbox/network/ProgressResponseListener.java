package com.torderel.marketbox.network;

import com.android.volley.Response;

/**
 * Response listener of an upload that is also told how far the request body has been written.
 */
public abstract class ProgressResponseListener<T> implements Response.Listener<T> {

    /**
     * @param total    bytes of the file
     * @param progress percent written, 0 to 100
     */
    public abstract void onProgress(long total, int progress);
}
