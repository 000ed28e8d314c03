/*
 * Scrolls mScrollView by the root layout's overflow, then shakes the given view with
 * shakeAnimation.
 */
package com.torderel.marketbox.mymerchant;

import android.widget.TextView;

class PhotoTipRunnable implements Runnable {
    final MaterialInfoModifyActivity activity;
    final TextView
            view;

    PhotoTipRunnable(MaterialInfoModifyActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (activity.mScrollView != null && activity.mRootLayout != null) {
            // Example: a 2400 px root in a 1600 px viewport scrolls to 800. A root shorter than
            // the viewport gives a negative diff, which is clamped to 0.
            int diff = activity.mRootLayout.getMeasuredHeight()
                    - activity.mScrollView.getHeight();
            activity.mScrollView.scrollTo(0, diff < 0 ? 0 : diff);
            view.startAnimation(activity.shakeAnimation);
        }
    }
}
