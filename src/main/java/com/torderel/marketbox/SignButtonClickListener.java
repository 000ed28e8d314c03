/*
 * Opens SignatureActivity from the registration protocol screen. It passes the registration type,
 * the current signature image value and the registration model, and waits for a result under
 * request code 43555, which the activity's result handling must match.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SignButtonClickListener implements View.OnClickListener {
    final RegistProtocolActivity activity;


    SignButtonClickListener(RegistProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent();
        intent.setClass(activity, SignatureActivity.class);
        intent.putExtra("regist_type", activity.registType);
        intent.putExtra("signature_img", activity.signed);
        intent.putExtra("regist_model", activity.registModel);
        activity.startActivityForResult(intent, 43555);
    }
}
