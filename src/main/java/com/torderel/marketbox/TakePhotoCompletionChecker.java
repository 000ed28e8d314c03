/*
 * Photo-step callback that reports the step as complete only when every slot in the activity's
 * photoModels has a non-empty bitmap path; onPhotoShown does nothing.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.TakePhotoModel;
import com.torderel.marketbox.util.StringUtils;

class TakePhotoCompletionChecker implements TakePhotoRegActivity.PhotoStepCallback {
    final TakePhotoRegActivity activity;


    TakePhotoCompletionChecker(TakePhotoRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isComplete() {
        boolean isAllPhotoTaken = true;
        for (int i = 0; i < activity.photoModels.size(); i++) {
            TakePhotoModel model = activity.photoModels.get(i);
            if (StringUtils.isEmpty(model.getBmpPath())) {
                isAllPhotoTaken = false;
                // The loop stops at the first slot with no path. An empty list has no slot that
                // can fail, so it counts as complete.
                break;
            }
        }
        return isAllPhotoTaken;
    }

    @Override
    public void onPhotoShown(TakePhotoModel model) {

    }
}
