/*
 * Shows or hides the activity's mBankCardRepeatIv from the outcome of a JSON request. A success
 * hides it, a failure that carries a code and message shows it, and a transport error leaves it as
 * it was.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.ResponseListener;

import org.json.JSONObject;

class BankCardRepeatCallback implements com.torderel.marketbox.network.callback.ResponseCallback2<JSONObject> {
    final MerchantAccountInfoActivity activity;

    BankCardRepeatCallback(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        activity.mBankCardRepeatIv.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onFailure(String code, String message) {
        activity.mBankCardRepeatIv.setVisibility(View.VISIBLE);
    }
}
