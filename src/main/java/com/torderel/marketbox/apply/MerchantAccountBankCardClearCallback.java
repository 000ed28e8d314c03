/*
 * When the bank card field is emptied through its clear callback, hides the activity's repeat-card
 * icon, so no duplicate mark remains beside an empty field.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.ui.TipsEditText;

class MerchantAccountBankCardClearCallback implements TipsEditText.EmptyInputCallback {

	final MerchantAccountInfoActivity activity;

	MerchantAccountBankCardClearCallback(MerchantAccountInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClear() {
		activity.mBankCardRepeatIv.setVisibility(View.GONE);
	}
}
