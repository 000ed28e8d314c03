/*
 * Calls the callback activity's setupPreview on its own thread. The following super.run() does
 * nothing, because no Runnable target was passed to this Thread.
 */
package com.torderel.marketbox.ocr;

class CameraRestartThread extends Thread {

    final BankCardAutoFocusCallback callback;

    CameraRestartThread(BankCardAutoFocusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.setupPreview();
        super.run();
    }
}
