package com.torderel.marketbox.apply;

import android.support.v4.view.ViewPager;

/**
 * Only one callback does work, scrolling the thumbnails to the given index; the other two are
 * empty.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final TakePhotoTempletActivity activity;

    PhotoPageChangeListener(TakePhotoTempletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        activity.scrollThumbTo(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
