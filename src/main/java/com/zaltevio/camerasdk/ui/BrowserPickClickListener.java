/*
 * Finishes the hosting activity with RESULT_OK and an Intent whose action is
 * action_open_browser_to_pick. The result is set before finish, so the activity that started this
 * one receives that action with the result.
 */
package com.zaltevio.camerasdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class BrowserPickClickListener implements View.OnClickListener {
  final CaptureControlsPanel owner;

  BrowserPickClickListener(CaptureControlsPanel panel) {
    owner = panel;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    owner.activity.setResult(Activity.RESULT_OK,
        new Intent("action_open_browser_to_pick"));
    owner.activity.finish();
  }
}
