package com.torderel.marketbox.network.request;

/**
 * 将进度值通知给进度监听
 */
class DeliverCodeRunnable implements Runnable {
    final RequestManager.UploadProgressHandler holder;
    final int code;

    DeliverCodeRunnable(RequestManager.UploadProgressHandler holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public void run() {
        // holder.progressListener must be non-null. The value is passed on unchanged.
        holder.progressListener.onProgress(code);
    }
}
