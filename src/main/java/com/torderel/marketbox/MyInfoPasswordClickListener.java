package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Opens CheckLoginPasswordActivity to check the login password. It passes the current user's
 * access token and a regist_type of 5 so the target screen knows this entry point.
 */
class MyInfoPasswordClickListener implements View.OnClickListener {
    MyInfoPasswordClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent();
        intent.setClass(activity, CheckLoginPasswordActivity.class);
        // Needs getCurrentUser() to be non-null when the row is tapped.
        intent.putExtra("access_token", activity.getCurrentUser()
                .getAccessToken());
        intent.putExtra("regist_type", 5);
        activity.startActivity(intent);
    }

    final MyInfoActivity activity;
}
