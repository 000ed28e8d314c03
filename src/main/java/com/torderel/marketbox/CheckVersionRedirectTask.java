/*
 * Timer task that leaves the version check screen, opening login when the token is non-empty and
 * the guide otherwise, then finishes the activity with a right-slide transition.
 */
package com.torderel.marketbox;

import android.content.Intent;

import com.torderel.marketbox.util.StringUtil;

import java.util.TimerTask;

class CheckVersionRedirectTask extends TimerTask {
	final CheckVersionActivity checkVersionActivity;
	final String token;

	CheckVersionRedirectTask(CheckVersionActivity activity, String token) {
		checkVersionActivity = activity;
		this.token = token;
	}

	@Override
	public void run() {
		Intent intent;
		if (StringUtil.isNotEmpty(token)) {
			intent = new Intent(checkVersionActivity.context, LoginActivity.class);
		} else {
			intent = new Intent(checkVersionActivity, GuideActivity.class);
		}
		// The logout flag is set for both destinations.
		intent.putExtra("logout", true);
		checkVersionActivity.startActivity(intent);
		checkVersionActivity.finish();
		checkVersionActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
