/*
 * Sets the activity's duplicate-name icon from the server's merchant name check. A normal success
 * hides the icon and a code error shows it. A transport error leaves it as it was.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.ResponseListener;

import org.json.JSONObject;

class MerchantNameRepeatCallback implements ResponseListener<JSONObject> {

	final MerchantBusinessInfoActivity activity;

	MerchantNameRepeatCallback(MerchantBusinessInfoActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onSuccess(JSONObject o) {

		activity.mMerchantNameRepeatIv.setVisibility(View.GONE);
	}

	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onCodeError(String code, String msg) {

		activity.mMerchantNameRepeatIv.setVisibility(View.VISIBLE);
	}
}
