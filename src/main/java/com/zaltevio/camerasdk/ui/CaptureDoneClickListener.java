/*
 * Forwards a click on this control to the panel's captureListener.onCaptureDone, after calling
 * VdsAgent.onClick with this listener and the view.
 */
package com.zaltevio.camerasdk.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CaptureDoneClickListener implements View.OnClickListener {
  final CaptureControlsPanel owner;

  CaptureDoneClickListener(CaptureControlsPanel panel) {
    owner = panel;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    owner.captureListener.onCaptureDone();
  }
}
