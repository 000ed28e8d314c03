/*
 * Handles the reply to the login-info next-step request: success disables the next button, hides
 * the keyboard and opens TakePhotoRegActivity; onFinish re-enables the button.
 */
package com.torderel.marketbox;

import android.content.Intent;

import org.json.JSONObject;

import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.StringUtil;

/**
 * 下一步回调
 */
class LoginInfoNextCallback extends ResponseCallback<JSONObject> {
    final RegistLoginInfoActivity activity;

    LoginInfoNextCallback(RegistLoginInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.mBtnRegisterNext.setEnabled(true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        activity.mBtnRegisterNext.setEnabled(false);
        StringUtil.hideSoftInput(activity);
        Intent intent = new Intent(activity, TakePhotoRegActivity.class);
        // Both extras are passed on so the photo step continues with the same registration model
        // and type.
        intent.putExtra("regist_model", activity.registModel);
        intent.putExtra("regist_type", activity.registType);
        activity.startActivity(intent);
    }
}
