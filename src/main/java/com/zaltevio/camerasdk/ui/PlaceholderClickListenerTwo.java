/*
 * Click listener for a capture-panel control whose onClick only calls VdsAgent.onClick with this
 * listener and the clicked view.
 */
package com.zaltevio.camerasdk.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PlaceholderClickListenerTwo implements View.OnClickListener {

  final CaptureControlsPanel owner;

  PlaceholderClickListenerTwo(CaptureControlsPanel panel) {
    owner = panel;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
  }
}
