package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Click listener for the result dialog. The code given at construction is passed to
 * uploadImageFile.
 */
class IdentityAuthResultDialogClickListener implements
        View.OnClickListener {
    IdentityAuthResultDialogClickListener(IdentityAuthResultFragment fragment, int resultCode) {
        this.fragment = fragment;
        position = resultCode;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The upload starts before the dialog is dismissed.
        fragment.uploadImageFile(position);
        fragment.resultDialog.dismiss();
    }

    final IdentityAuthResultFragment fragment;
    final int position;
}
