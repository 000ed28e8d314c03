/*
 * Opens the province picker from the account info screen on a tap, passing 1098 as the request
 * code. The business info screen uses 1103 for the same picker.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.ProvinceActivity;

class MerchantAccountProvinceClickListener implements View.OnClickListener {

	final MerchantAccountInfoActivity activity;

	MerchantAccountProvinceClickListener(MerchantAccountInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		ProvinceActivity.start(activity, 1098);
	}
}
