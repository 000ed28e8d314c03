/*
 * Runs only when autofocus succeeds: it starts a new CameraRestartThread, which calls the
 * activity's setupPreview on a separate thread. A failed focus does nothing.
 */
package com.torderel.marketbox.ocr;

import android.hardware.Camera;

class BankCardAutoFocusCallback implements Camera.AutoFocusCallback {
  final BankCardOcrActivity activity;

  BankCardAutoFocusCallback(BankCardOcrActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (success) {
      synchronized (BankCardOcrActivity.class) {
        new CameraRestartThread(this).start();
      }
    }
  }
}
