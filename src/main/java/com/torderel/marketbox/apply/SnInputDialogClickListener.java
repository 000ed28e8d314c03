/*
 * Confirms the SN input dialog by passing the trimmed input text to the activity's handleSnCode
 * and then dismissing the dialog. An empty entry reaches handleSnCode as "".
 */
package com.torderel.marketbox.apply;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.ui.ClearTextEditView;

class SnInputDialogClickListener implements View.OnClickListener {
    final MerchantPersonalInfoActivity activity;
    final ClearTextEditView input;
    final Dialog dialog;

    SnInputDialogClickListener(MerchantPersonalInfoActivity activity, ClearTextEditView input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String sn = input.getText().toString().trim();
        activity.handleSnCode(sn);
        dialog.dismiss();
    }
}
