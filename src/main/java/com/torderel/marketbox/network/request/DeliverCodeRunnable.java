package com.torderel.marketbox.network.request;

/**
 * 将进度值通知给进度监听
 */
class DeliverCodeRunnable implements Runnable {
    final BaseApiClient.ImageUploadListener holder;
    final int code;

    DeliverCodeRunnable(BaseApiClient.ImageUploadListener holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public void run() {
        // holder.listener must be non-null. The value is passed on unchanged.
        holder.listener.onProgress(code);
    }
}
