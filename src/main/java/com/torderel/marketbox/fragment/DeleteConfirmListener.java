/*
 * Button handler for the dialog shown when a delete request returns a data error; its only action
 * is reporting the click to the VdsAgent instrumentation.
 */
package com.torderel.marketbox.fragment;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteMerchantCallback outer;

    DeleteConfirmListener(DeleteMerchantCallback outer) {
        this.outer = outer;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
    }
}
