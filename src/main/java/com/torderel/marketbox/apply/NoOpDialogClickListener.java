/*
 * Dialog button listener for the personal-info activity whose only action is passing the dialog
 * and the pressed button index to VdsAgent, so pressing the button changes no state.
 */
package com.torderel.marketbox.apply;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final MerchantPersonalInfoActivity activity;

    NoOpDialogClickListener(MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
    }
}
