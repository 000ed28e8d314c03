/*
 * Turns a click into either a retake or a cancel on the panel's captureListener, chosen by that
 * listener's current camera state.
 */
package com.zaltevio.camerasdk.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RetakeOrCancelClickListener implements View.OnClickListener {

  final CaptureControlsPanel owner;

  RetakeOrCancelClickListener(CaptureControlsPanel panel) {
    owner = panel;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    // A camera state of 0 leads to onCaptureRetake; any other value leads to onCaptureCancelled.
    if (owner.captureListener.getCameraState() == 0) {
      owner.captureListener.onCaptureRetake();
    } else {
      owner.captureListener.onCaptureCancelled();
    }
  }
}
