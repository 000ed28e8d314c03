/*
 * Image-loader listener for the QR code on the submit result screen. Only a completed load has an
 * effect: it puts the bitmap into mQrhaoda. Start, failure and cancel events are ignored, so a
 * failed load leaves the view as it was.
 */
package com.torderel.marketbox;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

class QrCodeImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final SubmitResultSuccessActivity activity;


    QrCodeImageLoadListener(SubmitResultSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        activity.mQrhaoda.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
