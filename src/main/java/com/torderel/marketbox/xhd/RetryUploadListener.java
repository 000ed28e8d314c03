/*
 * Button listener of the upload-failure dialog: it re-sends the image at the stored index through
 * uploadImageAt, which shows the loading dialog again, then dismisses the checkDialog that
 * showUploadFailDialog built.
 */
package com.torderel.marketbox.xhd;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RetryUploadListener implements View.OnClickListener {
    final YTHTActivity activity;
    final int index;

    RetryUploadListener(YTHTActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.uploadImageAt(index);
        activity.checkDialog.dismiss();
    }
}
