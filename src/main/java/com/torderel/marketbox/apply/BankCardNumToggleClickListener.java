/*
 * Handles taps on the bank card number control: while the activity's click counter is zero, a tap
 * raises it to one and runs the first-click handling; otherwise the tap disables the card number
 * field.
 */
package com.torderel.marketbox.apply;

import android.view.View;

class BankCardNumToggleClickListener implements View.OnClickListener {

	final MerchantAccountInfoActivity activity;

	BankCardNumToggleClickListener(MerchantAccountInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.bankCardNumClickCount == 0) {
			activity.bankCardNumClickCount++;
			activity.onBankCardNumFirstClick();

		} else {

			activity.mBankCardNumTet.setEnabled(false);
		}
	}
}
