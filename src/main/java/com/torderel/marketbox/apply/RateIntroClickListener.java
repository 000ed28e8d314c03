/*
 * Opens an alert dialog explaining the rates on PaymentClearV3Activity. Its single "understand"
 * button uses DialogDismissClickListener, which only closes the dialog.
 */
package com.torderel.marketbox.apply;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;

class RateIntroClickListener implements View.OnClickListener {
    final PaymentClearV3Activity activity;

    RateIntroClickListener(PaymentClearV3Activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Any exception while the dialog is built or shown is printed, and the click has no other
        // effect.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.rate_intod_in_dialog);
            builder.setPositiveButton(R.string.understand, new DialogDismissClickListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
