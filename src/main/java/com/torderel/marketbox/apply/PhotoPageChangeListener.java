/*
 * Keeps TakePhotoTempletActivity's thumbnail strip in step with its photo pager: each newly
 * selected page scrolls the thumbnails to the same position. Scroll progress and scroll state
 * changes are ignored.
 */
package com.torderel.marketbox.apply;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final TakePhotoTempletActivity activity;

    PhotoPageChangeListener(TakePhotoTempletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.scrollThumbTo(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
