package com.torderel.marketbox.network.callback;

/**
 * Adds a progress callback to the success and error callbacks of ResponseListener.
 */
public interface ProgressListener<T> extends ResponseListener<T> {
    void onProgress(final int progress);
}
