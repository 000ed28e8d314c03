/*
 * Keeps the banner's indicator in step with the pager by mapping each selected page to an item
 * index.
 */
package com.torderel.marketbox.ui;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BannerLayout banner;

    BannerPageChangeListener(BannerLayout banner) {
        this.banner = banner;
    }

    @Override
    public void onPageSelected(int position) {
        // Pages run past itemCount, so the modulo wraps them. For example, with 3 items page 7
        // selects indicator 1. itemCount must be above zero, since int modulo by zero throws.
        banner.switchIndicator(position % banner.itemCount);
    }
}
