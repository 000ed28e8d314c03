/*
 * Click handler that opens RegistActivity from ReadyRealNameAuthActivity, passing regist_type 1
 * and the activity's registModel.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RealNameRegistClickListener implements View.OnClickListener {

    private final ReadyRealNameAuthActivity activity;

    RealNameRegistClickListener(ReadyRealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(activity, RegistActivity.class);
        intent.putExtra("regist_type", 1);
        intent.putExtra("regist_model", activity.registModel);
        activity.startActivity(intent);
    }
}
