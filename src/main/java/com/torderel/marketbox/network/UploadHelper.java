/*
 * Holds UploadListener, which sends UploadCallback's onSuccess to onUploaded, so implementers
 * write onUploaded and onProgress.
 */
package com.torderel.marketbox.network;

import com.torderel.marketbox.network.callback.UploadCallback;

public class UploadHelper {

    /**
     * UploadCallback whose success is named onUploaded.
     */
    public interface UploadListener<T> extends UploadCallback<T> {

        void onUploaded(T response);

        @Override
        default void onSuccess(T response) {
            onUploaded(response);
        }
    }
}
