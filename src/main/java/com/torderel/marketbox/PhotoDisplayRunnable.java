/*
 * UI-thread half of PhotoDecodeRunnable; it stores the decoded bitmap and shows it.
 */
package com.torderel.marketbox;

import android.graphics.Bitmap;

class PhotoDisplayRunnable implements Runnable {
    final PhotoDecodeRunnable decodeTask;
    final Bitmap bitmap;

    PhotoDisplayRunnable(PhotoDecodeRunnable decodeTask, Bitmap bitmap) {
        this.decodeTask = decodeTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The slot is chosen by currentIndex as it reads when this runs, not when decoding began.
        decodeTask.activity.setPhotoBitmap(decodeTask.activity.currentIndex, this.bitmap);
        decodeTask.activity.showCapturedPhoto(this.bitmap);
    }
}
