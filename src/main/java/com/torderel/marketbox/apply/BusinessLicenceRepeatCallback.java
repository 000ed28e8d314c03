/*
 * Records the server's answer to a business licence duplicate check on the activity. A normal
 * success marks the licence as not yet registered and hides the field's tip. A code error marks it
 * as registered and shows the repeat tip. A transport error leaves both the flag and the tip
 * unchanged.
 */
package com.torderel.marketbox.apply;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.callback.ResponseListener;

import org.json.JSONObject;

class BusinessLicenceRepeatCallback implements ResponseListener<JSONObject> {

	final MerchantBusinessInfoActivity activity;

	BusinessLicenceRepeatCallback(MerchantBusinessInfoActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onSuccess(JSONObject o) {

		activity.businessLicenceRepeated = false;//营业执照没有被注册
		activity.mBusinessLicenceTet.hideTip();
	}

	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onCodeError(String code, String msg) {

		activity.businessLicenceRepeated = true;//营业执照被注册
		activity.mBusinessLicenceTet.showTip(R.string.tip_business_licence_repeat);
	}
}
