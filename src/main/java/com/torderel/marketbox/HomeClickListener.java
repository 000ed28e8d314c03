/*
 * Click listener that dismisses the home fragment's dialog, which must already exist when the
 * click arrives.
 */
package com.torderel.marketbox;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	HomeClickListener(HomeFragment fragment) {
		homeFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		homeFragment.dialog.dismiss();
	}
}
