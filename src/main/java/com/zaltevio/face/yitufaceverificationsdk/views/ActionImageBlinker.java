/*
 * Self-reposting tick that flips the hint image's visibility every 700 ms, showing it only while
 * the view is active.
 */
package com.zaltevio.face.yitufaceverificationsdk.views;

import android.view.View;

import com.zaltevio.face.utilities.utils.LogUtil;

class ActionImageBlinker implements Runnable {
    final ActionHintView view;

    ActionImageBlinker(ActionHintView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (!view.imageVisible && view.active) {
                view.actionImageView.setVisibility(View.VISIBLE);
            } else {
                view.actionImageView.setVisibility(View.INVISIBLE);
            }
            view.imageVisible = !view.imageVisible;
            // Reposting is skipped only when an earlier line throws, as after release() nulls the
            // image view.
            view.actionImageView.postDelayed(this, 700);
        } catch (NullPointerException e) {
            LogUtil.w(this.view.TAG, "Fail to change action image" + e);
        }
    }
}
