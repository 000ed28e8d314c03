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
            int diff = activity.mRootLayout.getMeasuredHeight()
                    - activity.mScrollView.getHeight();
            final int y = diff < 0 ? 0 : diff;
            activity.mScrollView.scrollTo(0, y);
            view.startAnimation(activity.shakeAnimation);
        }
    }
}
