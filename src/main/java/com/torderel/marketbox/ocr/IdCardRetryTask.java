/*
 * Timer job that, only while the activity's camera is non-null, clears readyToRecognize and then
 * calls the activity's autoFocus again. Any exception is printed and swallowed, so it does not
 * escape the timer thread.
 */
package com.torderel.marketbox.ocr;

import java.util.TimerTask;

class IdCardRetryTask extends TimerTask {
  final IdCardOcrActivity activity;

  IdCardRetryTask(IdCardOcrActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.camera != null) {
      try {
        activity.readyToRecognize = false;
        activity.autoFocus();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
