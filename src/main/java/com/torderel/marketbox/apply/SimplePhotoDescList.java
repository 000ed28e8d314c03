/*
 * Builds six description strings for the reduced photo set: ID card front, back and hand-held,
 * bank card, merchant group and group photo. These are the same subjects in the same order as
 * SimplePhotoModelList.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;

import java.util.ArrayList;

class SimplePhotoDescList extends ArrayList<String> {
    final TakePhotoTempletActivity activity;

    SimplePhotoDescList(TakePhotoTempletActivity activity) {
        this.activity = activity;
        add(activity.getString(R.string.photo_idcard_pre_desc_p));
        add(activity.getString(R.string.photo_idcard_bak_desc_p));
        add(activity.getString(R.string.photo_idcard_hand_desc_p));
        add(activity.getString(R.string.photo_bank_card_desc_p));
        add(activity.getString(R.string.photo_merchantgroup));
        add(activity.getString(R.string.photo_group_desc_p));
    }
}
