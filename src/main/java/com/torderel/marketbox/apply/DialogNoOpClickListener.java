/*
 * Gives a MerchantBusinessInfoActivity dialog button a listener whose only action is the
 * VdsAgent.onClick call, so pressing it adds no behaviour of its own.
 */
package com.torderel.marketbox.apply;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DialogNoOpClickListener implements DialogInterface.OnClickListener {
    final MerchantBusinessInfoActivity activity;

    DialogNoOpClickListener(MerchantBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
    }
}
