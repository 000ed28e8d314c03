/*
 * On a successful registration-info response, it opens RegBankAccountInfoActivity with the
 * activity's registType and registModel. The JSON body is only passed to the base onSuccess, and
 * finish does nothing.
 */
package com.torderel.marketbox;

import android.content.Intent;

import com.torderel.marketbox.network.callback.ResponseCallback;

import org.json.JSONObject;

class RegInfoCallback extends ResponseCallback<JSONObject> {

    private final RegInfoAcitivity activity;

    RegInfoCallback(RegInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Intent intent = new Intent(activity, RegBankAccountInfoActivity.class);
        intent.putExtra("regist_type", activity.registType);
        intent.putExtra("regist_model", activity.registModel);
        activity.startActivity(intent);
    }

}
