/*
 * Sets the ID card repeat icon on the personal info screen from the server check. A success reply
 * hides it, a failure reply shows it, and a network error leaves it unchanged.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class IdCardRepeatCallback implements com.torderel.marketbox.network.callback.ResponseCallback2<JSONObject> {
    final MerchantPersonalInfoActivity activity;

    IdCardRepeatCallback(final MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JSONObject result) {
        activity.mIdCardRepeatIv.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onFailure(String code, String message) {
        activity.mIdCardRepeatIv.setVisibility(View.VISIBLE);
    }
}
