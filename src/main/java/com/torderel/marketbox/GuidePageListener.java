/*
 * Page listener for the guide pager. It ignores page selection and goes to login once the last
 * page is reached.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.ui.PageScrollLayout;

class GuidePageListener implements PageScrollLayout.PageChangeListener {
    private final GuideActivity activity;

    GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int selectedPage) {

    }

    @Override
    public void onLastPage() {
        activity.navigateToLogin();
    }
}
