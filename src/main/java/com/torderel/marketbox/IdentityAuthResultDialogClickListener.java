package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Click listener for the result dialog. The retry type given at construction is passed to
 * uploadImageFile.
 */
class IdentityAuthResultDialogClickListener implements
        View.OnClickListener {
    IdentityAuthResultDialogClickListener(IdentityAuthResultFragment fragment, int retryType) {
        this.fragment = fragment;
        this.retryType = retryType;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The upload starts before the dialog is dismissed.
        fragment.uploadImageFile(retryType);
        fragment.resultDialog.dismiss();
    }

    final IdentityAuthResultFragment fragment;
    final int retryType;
}
