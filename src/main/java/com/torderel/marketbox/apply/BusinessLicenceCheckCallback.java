/*
 * Applies the result of the business licence duplicate check to MerchantBusinessInfoActivity.
 * Success clears needsClearLicence and the field's tip, while a failure sets the flag and shows
 * the repeat tip.
 */
package com.torderel.marketbox.apply;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.callback.ResponseCallback2;

import org.json.JSONObject;

class BusinessLicenceCheckCallback implements ResponseCallback2<JSONObject> {
    final MerchantBusinessInfoActivity activity;

    BusinessLicenceCheckCallback(MerchantBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.needsClearLicence = false;
        activity.mBusinessLicenceTet.clearTip();

    }

    /**
     * A network error changes nothing, so the flag and tip keep their earlier values.
     */
    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onFailure(String code, String msg) {
        activity.needsClearLicence = true;
        activity.mBusinessLicenceTet.showTip(R.string.tip_business_licence_repeat);
    }
}
