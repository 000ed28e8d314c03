/*
 * Handles the reply to submitting registration info: success opens RegBankAccountInfoActivity with
 * the same registration type and model.
 */
package com.torderel.marketbox;

import android.content.Intent;

import org.json.JSONObject;

import com.torderel.marketbox.network.callback.BaseResponseCallback;

/**
 * 提交信息回调
 */
class RegInfoSubmitCallback extends BaseResponseCallback<JSONObject> {
    final RegInfoAcitivity activity;

    RegInfoSubmitCallback(RegInfoAcitivity acitivity) {
        this.activity = acitivity;
    }

    /**
     * onFinish does nothing, so this callback closes no progress view.
     */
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
