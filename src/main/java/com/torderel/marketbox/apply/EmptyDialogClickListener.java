/*
 * Does nothing when a dialog button is pressed, so pressing the button has only the effect the
 * dialog itself gives it.
 */
package com.torderel.marketbox.apply;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final MerchantBusinessInfoActivity activity;

	EmptyDialogClickListener(MerchantBusinessInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
