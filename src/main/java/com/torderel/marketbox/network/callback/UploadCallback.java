package com.torderel.marketbox.network.callback;

/**
 * Callback of a file upload: a ResponseCallback2 that is also told the progress, in percent.
 * Some callbacks name the failure onOtherStatus or onRetry.
 */
public interface UploadCallback<T> extends ResponseCallback2<T> {

    void onProgress(int progress);

    @Override
    default void onFailure(String errorNo, String errorInfo) {
        onOtherStatus(errorNo, errorInfo);
        onRetry(errorNo, errorInfo);
    }

    default void onOtherStatus(String errorNo, String errorInfo) {
    }

    default void onRetry(String errorNo, String errorInfo) {
    }
}
