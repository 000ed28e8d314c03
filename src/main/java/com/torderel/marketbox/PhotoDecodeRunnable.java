/*
 * Decodes the photo at the given path into a bitmap sized against the activity's screen width. It
 * then posts PhotoDisplayRunnable to the UI thread so the bitmap is stored in the current slot and
 * shown.
 */
package com.torderel.marketbox;

import android.graphics.Bitmap;

import com.torderel.marketbox.util.BitmapUtils;

class PhotoDecodeRunnable implements Runnable {
    final TakePhotoRegActivity activity;

    final String path;
    PhotoDecodeRunnable(TakePhotoRegActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(this.path, null, this.activity, null, this.activity.screenWidth, true);
        this.activity.runOnUiThread(new PhotoDisplayRunnable(this, bitmap));
    }

}
