/*
 * Handles clicks on the bank card number field of MerchantAccountInfoActivity through the
 * activity's cardNumState counter: the first click opens card number entry, and later clicks
 * disable the field.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AccountNumEditClickListener implements View.OnClickListener {
    final MerchantAccountInfoActivity activity;

    AccountNumEditClickListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The increment sends every later click to the else branch until the activity sets
        // cardNumState back to 0.
        if (activity.cardNumState == 0) {
            activity.cardNumState += 1;
            activity.goToBankCardNum();
        } else {
            activity.mBankCardNumTet.setEnabled(false);
        }
    }
}
