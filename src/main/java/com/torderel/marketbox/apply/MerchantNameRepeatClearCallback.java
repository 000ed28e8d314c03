/*
 * Hides the duplicate-name icon when the merchant name field is cleared, so an earlier check's
 * mark does not stay beside an empty field.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.ui.TipsEditText;

class MerchantNameRepeatClearCallback implements TipsEditText.EmptyInputCallback {

	final MerchantBusinessInfoActivity activity;

	MerchantNameRepeatClearCallback(MerchantBusinessInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClear() {

		activity.mMerchantNameRepeatIv.setVisibility(View.GONE);
	}
}
