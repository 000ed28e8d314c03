/*
 * Click listener that closes the web view dialog activity through its animated finish, whichever
 * view was clicked.
 */
package com.torderel.marketbox;

import android.view.View;

class DialogWebviewClickListener implements View.OnClickListener {
	final ADDialogWebviewActivity dialogActivity;

	DialogWebviewClickListener(ADDialogWebviewActivity activity) {
		dialogActivity = activity;
	}

	@Override
	public void onClick(View v) {
		dialogActivity.finishWithAnimation();
	}
}
