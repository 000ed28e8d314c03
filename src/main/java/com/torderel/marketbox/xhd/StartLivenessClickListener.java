/*
 * Right-button listener of the intro tip dialog that YTHTActivity.onFinish shows; it starts
 * detection on the activity's shared LivenessDetectionSDK instance.
 */
package com.torderel.marketbox.xhd;

import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calvonix.view.MessageDialog;

// 点击后启动活体检测并关闭提示框
class StartLivenessClickListener implements View.OnClickListener {
    final YTHTActivity activity;
    final MessageDialog dialog;

    StartLivenessClickListener(YTHTActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        try {
            // The tip dialog is dismissed only when start() succeeds; otherwise the user is told and may retry.
            activity.sdk.start();
            dialog.dismiss();
        } catch (Exception e) {
            // The exception is only printed, and a short toast asks for another try; nothing else
            // in the activity changes.
            e.printStackTrace();
            Toast.makeText(activity, "启动活体检测失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
