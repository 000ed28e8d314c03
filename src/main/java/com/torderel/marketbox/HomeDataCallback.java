/*
 * Response callback for the home fragment that closes the host's progress dialog when the request
 * finishes and refreshes user status on success.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.network.callback.BaseResponseCallback;

import org.json.JSONObject;

class HomeDataCallback extends BaseResponseCallback<JSONObject> {
	final HomeFragment homeFragment;

	HomeDataCallback(HomeFragment fragment) {
		homeFragment = fragment;
	}

	/**
	 * The host is cast to MainActivity, so the fragment must be attached to one when this runs.
	 */
	@Override
	public void onFinish() {
		((MainActivity) homeFragment.getActivity()).dismissProgressDialog();
	}

	@Override
	public void onSuccess(JSONObject result) {
		super.onSuccess(result);
		homeFragment.refreshUserStatus();
	}
}
