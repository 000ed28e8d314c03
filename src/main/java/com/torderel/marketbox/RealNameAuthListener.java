/*
 * Passes a real-name auth result to the home fragment, updating its enter status from the user
 * status, audit status and explanation, then its audit view from the audit status.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.RealNameAuthModel;

class RealNameAuthListener implements HomeFragment.RealNameAuthCallback {
	final HomeFragment homeFragment;

	RealNameAuthListener(HomeFragment fragment) {
		homeFragment = fragment;
	}

	@Override
	public void onResult(RealNameAuthModel result) {
		homeFragment.updateEnterStatus(result.getUserStatus(), result.getAuditStatus(),
				result.getEnterMchtExplain());
		homeFragment.updateAuditView(result.getAuditStatus());
	}
}
