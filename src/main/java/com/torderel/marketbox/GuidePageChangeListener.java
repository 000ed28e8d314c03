package com.torderel.marketbox;

import com.torderel.marketbox.ui.PageScrollLayout;

class GuidePageChangeListener implements PageScrollLayout.PageChangeListener {
	final GuideActivity guideActivity;

	GuidePageChangeListener(GuideActivity activity) {
		guideActivity = activity;
	}

	/**
	 * Scrolling past the last guide page goes to login. Page changes need no action.
	 */
	@Override
	public void onScrollEnd() {
		guideActivity.finishToLogin();
	}

	@Override
	public void onPageChanged(int nowScreen) {

	}
}
