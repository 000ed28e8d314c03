package com.torderel.marketbox.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaPageTransformer implements ViewPager.PageTransformer {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float position) {
        // Pages near the centre fade from 1.0 to 0.5, e.g. position 0.1 gives 0.667, and
        // |position| of 0.15 or more gives 0.5.
        if (position < -1f) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);
        } else if (position <= 1f) {// a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
            // [-1,1]
            view.setAlpha((Math.max(0.85f, 1 - Math.abs(position)) - 0.85f) / (1 - 0.85f) * 0.5f + 0.5f);
        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }
    }
}
