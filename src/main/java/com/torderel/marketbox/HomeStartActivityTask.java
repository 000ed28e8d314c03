/*
 * Timer task that starts the given intent from the home fragment with request code 1, so the
 * result returns to the fragment, then applies a slide transition.
 */
package com.torderel.marketbox;

import android.content.Intent;

import java.util.TimerTask;

class HomeStartActivityTask extends TimerTask {
	final HomeFragment homeFragment;
	final Intent intent;

	HomeStartActivityTask(HomeFragment fragment, Intent intent) {
		homeFragment = fragment;
		this.intent = intent;
	}

	@Override
	public void run() {
		homeFragment.startActivityForResult(intent, 1);
		homeFragment.getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}
}
