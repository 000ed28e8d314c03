/*
 * A request callback that acts only when the request starts, not on its result. onStart shows the
 * login-timeout toast, then schedules RestartLoginTask to open LoginActivity after 618 ms. The
 * finish, success, failure and error hooks do nothing.
 */
package com.torderel.marketbox.getuiPush;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.OneShotTimer;

import org.json.JSONObject;

final class LoginTimeoutCallback extends ResponseCallback<JSONObject> {

    /**
     * Kept so RestartLoginTask can start the activity later through this callback.
     */
    final Context context;

    LoginTimeoutCallback(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(JSONObject response) {

    }

    @Override
    public void onStart() {
        // 错误信息提示
        DialogUtils.showLongToast(context, R.string.error_login_timeout);
        // 0.618秒后自动跳到登录界面
        Intent intent = new Intent(context, LoginActivity.class);
        // Required because the context may not be an Activity, and starting an activity from such
        // a context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromLauncher", false);
        OneShotTimer.schedule(new RestartLoginTask(this, intent), 618);
    }

    @Override
    public void onFailure(String statusCode, String errorMessage) {

    }

    @Override
    public void onError(VolleyError error) {

    }
}
