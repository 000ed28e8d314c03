/*
 * Handles the cancel button of the description dialog. It hides the soft keyboard for the dialog's
 * input and cancels the dialog, and the typed text is not stored anywhere.
 */
package com.torderel.marketbox.apply;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.util.StringUtils;

class DescriptionCancelListener implements View.OnClickListener {
    final MerchantInfoEntryFragment fragment;
    final EditText input;
    final Dialog dialog;

    DescriptionCancelListener(MerchantInfoEntryFragment fragment, EditText input, Dialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        StringUtils.hideSoftInput(input);
        // cancel, unlike the dismiss used on the save path, also fires any cancel listener set on
        // the dialog before dismissing it.
        dialog.cancel();
    }
}
