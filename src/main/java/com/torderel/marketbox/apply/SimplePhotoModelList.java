/*
 * Builds the reduced set of six photo slots: the three ID-card photos, the bank card, the merchant
 * group photo and the group photo. Their keys and labels are the same strings PhotoModelList uses
 * for these slots, so both lists describe these photos the same way.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.TakePhotoModel;

import java.util.ArrayList;

class SimplePhotoModelList extends ArrayList<TakePhotoModel> {
    final TakePhotoTempletActivity activity;

    SimplePhotoModelList(TakePhotoTempletActivity activity) {
        this.activity = activity;
        add(new TakePhotoModel("IDCARDPRE", activity.getString(R.string.photo_idcard_pre)));
        add(new TakePhotoModel("IDCARDBAK", activity.getString(R.string.photo_idcard_bak)));
        add(new TakePhotoModel("IDCARDHAND", activity.getString(R.string.photo_idcard_hand)));
        add(new TakePhotoModel("BUSINESSBANKCARD", activity.getString(R.string.photo_bank_card)));
        add(new TakePhotoModel("PHOTOMERCHATGROUP", activity.getString(R.string.photo_merchantgroup)));
        add(new TakePhotoModel("GROUPPHOTO", activity.getString(R.string.photo_group)));
    }

}
