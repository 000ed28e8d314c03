/*
 * Opens the province picker from the business info screen on a tap, passing 1103 as the code that
 * identifies this request.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.ProvinceActivity;

class BusinessProvinceClickListener implements View.OnClickListener {

	final MerchantBusinessInfoActivity activity;

	BusinessProvinceClickListener(MerchantBusinessInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		ProvinceActivity.start(activity, 1103);
	}
}
