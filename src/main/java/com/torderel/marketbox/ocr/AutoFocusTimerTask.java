package com.torderel.marketbox.ocr;

import java.util.TimerTask;

class AutoFocusTimerTask extends TimerTask{

    final BankCardOcrActivity activity;

    AutoFocusTimerTask(BankCardOcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
      // Runs on the timer thread; the camera may already be released.
      if (activity.camera != null) {
        // A null callback means the focus result is ignored.
        try {
          activity.camera.autoFocus(null);
        } catch (RuntimeException e) {
          // The camera was nulled or released on another thread; skip this focus.
        }
      }
    }
}
