/*
 * Animation listener for the uploading screen. It makes mUploading visible when the animation
 * starts, so the view stays hidden until then; end and repeat events are ignored.
 */
package com.torderel.marketbox;

import android.view.View;
import android.view.animation.Animation;

class UploadingAnimationListener implements Animation.AnimationListener {
    final UploadingActivity activity;


    UploadingAnimationListener(UploadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.mUploading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
