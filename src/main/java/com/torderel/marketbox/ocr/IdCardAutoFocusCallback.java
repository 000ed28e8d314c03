/*
 * Sets the IdCardOcrActivity's readyToRecognize flag when autofocus succeeds and logs the flag
 * either way. A failed focus leaves the flag as it was rather than clearing it.
 */
package com.torderel.marketbox.ocr;

import android.hardware.Camera;

import com.orhanobut.logger.Logger;

class IdCardAutoFocusCallback implements Camera.AutoFocusCallback {
  final IdCardOcrActivity activity;

  IdCardAutoFocusCallback(IdCardOcrActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (success) {
      activity.readyToRecognize = true;
    }
    Logger.d(IdCardOcrActivity.TAG, "mIsFocusSuccess:" + activity.readyToRecognize);
  }
}
