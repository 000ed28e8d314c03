/*
 * Photo-step callback that imposes no condition. isComplete always reports true and onPhotoShown
 * ignores its model, so every step counts as done.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.TakePhotoModel;

class NoOpPhotoChecker implements TakePhotoRegActivity.PhotoStepCallback {
    final TakePhotoRegActivity activity;


    NoOpPhotoChecker(TakePhotoRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public void onPhotoShown(TakePhotoModel model) {

    }
}
