package com.torderel.marketbox;

import com.torderel.marketbox.ui.PageScrollLayout;

class GuidePageChangeListener implements PageScrollLayout.PageChangeListener {
	final GuideActivity guideActivity;

	GuidePageChangeListener(GuideActivity activity) {
		guideActivity = activity;
	}

	/**
	 * Reaching the last guide page goes to login. Page selection needs no action.
	 */
	@Override
	public void onLastPage() {
		guideActivity.navigateToLogin();
	}

	@Override
	public void onPageSelected(int nowScreen) {

	}
}
