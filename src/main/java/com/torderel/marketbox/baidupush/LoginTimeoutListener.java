/*
 * Response callback whose start event shows a login-timeout toast and then, after a delay, opens
 * the login screen in a new task through a LoginRedirectTask. Its failure, success, finish and
 * error callbacks do nothing.
 */
package com.torderel.marketbox.baidupush;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.OneShotTimer;

import org.json.JSONObject;

/**
 * 登录超时回调处理
 *
 */
class LoginTimeoutListener extends ResponseCallback<JSONObject> {

    final MyPushMessageReceiver receiver;
    final Context context;

    LoginTimeoutListener(MyPushMessageReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onStart() {
        DialogUtils.showLongToast(context, R.string.error_login_timeout);
        Intent intent = new Intent(context, LoginActivity.class);
        // The context need not be an activity, and starting an activity from a non-activity
        // context requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromLauncher", false);
        // The task reads the context from this listener, so the toast appears first and the
        // redirect follows when the timer fires.
        OneShotTimer.schedule(new LoginRedirectTask(this, intent), 618L);
    }

    @Override
    public void onFailure(String code, String msg) {

    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(VolleyError e) {
    }

}
