/*
 * Handles the confirm button of a dialog shown from MaterialInfoV2Activity: it cancels the dialog
 * if it is still showing, then re-enables the next menu item.
 */
package com.torderel.marketbox.mymerchant;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ConfirmDialogClickListener implements View.OnClickListener{

    final MaterialInfoV2Activity activity;
    final Dialog dialog;

    ConfirmDialogClickListener(MaterialInfoV2Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The isShowing guard skips a dialog that is already gone; the menu item is enabled either
        // way.
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        activity.menuNext.setEnabled(true);
    }
}
