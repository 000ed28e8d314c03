package com.torderel.marketbox.network.request;

/**
 * Defers onProgress with the index fixed at construction. holder.listener must be non-null
 * when this runs.
 */
class CallbackRunnable implements Runnable {

    final BaseApiClient.ImageUploadListener holder;
    final int index;

    CallbackRunnable(BaseApiClient.ImageUploadListener holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void run() {
        holder.listener.onProgress(index);
    }
}
