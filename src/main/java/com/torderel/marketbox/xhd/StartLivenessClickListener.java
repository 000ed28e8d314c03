package com.torderel.marketbox.xhd;

import android.view.View;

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
            // An exception from start() is only printed. The tip dialog is dismissed either way.
            activity.sdk.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
