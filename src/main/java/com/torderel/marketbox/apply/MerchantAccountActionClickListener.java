/*
 * Forwards every tap on its view to the account info activity's handleActionClick, so the action
 * logic stays in the activity.
 */
package com.torderel.marketbox.apply;

import android.view.View;

class MerchantAccountActionClickListener implements View.OnClickListener {

	final MerchantAccountInfoActivity activity;

	MerchantAccountActionClickListener(MerchantAccountInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.handleActionClick();
	}
}
