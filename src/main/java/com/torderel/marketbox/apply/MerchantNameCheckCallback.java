/*
 * Applies the merchant name duplicate check to MerchantBusinessInfoActivity. Success hides the
 * repeat icon, a failure shows it, and a network error leaves it as it was.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.ResponseCallback2;

import org.json.JSONObject;

class MerchantNameCheckCallback implements ResponseCallback2<JSONObject> {
    final MerchantBusinessInfoActivity activity;

    MerchantNameCheckCallback(MerchantBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.mMerchantNameRepeatIv.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {

    }

    /**
     * The server's code and message are received but only the icon changes.
     */
    @Override
    public void onFailure(String code, String msg) {
        activity.mMerchantNameRepeatIv.setVisibility(View.VISIBLE);
    }
}
