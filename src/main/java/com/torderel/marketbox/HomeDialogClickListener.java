/*
 * Dialog button listener that dismisses the dialog and, if a user model is stored, queries that
 * user's info with its access token, reporting to the listener given at construction.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseListener;

class HomeDialogClickListener implements DialogInterface.OnClickListener {
	final HomeFragment homeFragment;
	final ResponseListener callback;

	HomeDialogClickListener(HomeFragment fragment, ResponseListener listener) {
		homeFragment = fragment;
		callback = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UserModel model = IApplication.getInstance().getUserModel();
		// Without a user model the dialog just closes and no request is sent.
		if (model != null) {
			MarketApi.getInstance().queryUserInfo(model.getAccessToken(), callback);
		}
	}
}
