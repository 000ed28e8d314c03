package com.torderel.marketbox.network.callback;

/**
 * Adds a progress callback to the success and error callbacks of ResponseListener.
 * Some implementers name the success onDataLoaded.
 */
public interface ProgressListener<T> extends ResponseListener<T> {
    void onProgress(final int progress);

    @Override
    default void onSuccess(final T response) {
        onDataLoaded(response);
    }

    default void onDataLoaded(final T response) {
    }
}
