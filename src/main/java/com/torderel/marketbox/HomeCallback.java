/*
 * Response callback for the home fragment: after the base class handles a successful result, the
 * fragment loads its home data, and finishing needs no action.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.network.callback.BaseResponseCallback;

import org.json.JSONObject;

class HomeCallback extends BaseResponseCallback<JSONObject> {
	final HomeFragment homeFragment;

	HomeCallback(HomeFragment fragment) {
		homeFragment = fragment;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(JSONObject result) {
		super.onSuccess(result);
		homeFragment.loadHomeData();
	}

}
