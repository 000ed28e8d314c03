/*
 * Decides whether the registration photo step may be left early and when the skip button is shown.
 * It reads photo slots by their fixed positions in photoModels, as laid out in FullPhotoList: 0 to
 * 3 are the ID and bank card shots, 4 is the license, 5 the rental contract and 6 the group photo.
 * Skipping is allowed only when the license or rental photo is missing and none of slots 0 to 3 or
 * slot 6 holds a photo.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.model.TakePhotoModel;
import com.torderel.marketbox.util.StringUtils;

class TakePhotoSkipListener implements TakePhotoRegActivity.PhotoStepCallback {
    final TakePhotoRegActivity activity;


    TakePhotoSkipListener(TakePhotoRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isComplete() {
        // photoModels needs at least six slots for these two reads, and seven whenever slot 6 is
        // reached below.
        TakePhotoModel licenseModel = activity.photoModels.get(4);
        TakePhotoModel rentalModel = activity.photoModels.get(5);
        boolean licenseOrRentalMissing = (StringUtils.isEmpty(licenseModel.getBmpPath())) || (
                StringUtils.isEmpty(rentalModel.getBmpPath()));
        boolean canNext = true;

        // Example: with the license taken, the rental missing and slots 0 to 3 and 6 empty, the
        // result is true. The same case plus an ID card front gives false. With both license and
        // rental taken, the result is always false.
        if (licenseOrRentalMissing) {
            // 检查前四张照片
            for (int i = 0; i < 4; i++) {
                TakePhotoModel model = activity.photoModels.get(i);
                if (!StringUtils.isEmpty(model.getBmpPath())) {
                    canNext = false;
                    break;
                }
            }
            if (canNext) {
                TakePhotoModel groupPhotoModel = activity.photoModels.get(6);
                if (!StringUtils.isEmpty(groupPhotoModel.getBmpPath())) {
                    canNext = false;
                }
            }
        } else {
            canNext = false;
        }
        return canNext;
    }

    @Override
    public void onPhotoShown(TakePhotoModel model) {
        if (model != null) {
            // In review mode the skip button is hidden whichever photo is shown.
            if (activity.reviewMode) {
                activity.mBtnSkip.setVisibility(View.GONE);
            } else {
                switch (model.getPhotoName()) {
                    case "BUSINESSLICENSE":
                        // 在营业执照页面，可以跳过
                        activity.mBtnSkip.setVisibility(View.VISIBLE);
                        break;
                    case "RENTAL":
                        // 租赁合同页面是否可跳过取决于营业执照照片
                        TakePhotoModel licenseModel = activity.photoModels.get(4);
                        if (StringUtils.isEmpty(licenseModel.getBmpPath())) {
                            activity.mBtnSkip.setVisibility(View.VISIBLE);
                        } else {
                            activity.mBtnSkip.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        activity.mBtnSkip.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }
}
