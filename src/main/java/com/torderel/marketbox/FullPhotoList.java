/*
 * Builds the full ordered list of twelve photo slots for registration. Each slot pairs a fixed
 * type key with a localized label from the activity's resources.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.TakePhotoModel;

import java.util.ArrayList;

class FullPhotoList extends ArrayList<TakePhotoModel> {
    final TakePhotoRegActivity activity;


    FullPhotoList(TakePhotoRegActivity activity) {
        this.activity = activity;
        // The order matters. TakePhotoSkipListener reads index 4 as the business license, 5 as the
        // rental contract and 6 as the group photo, and it checks indexes 0 to 3 as the ID card
        // and bank card shots. Reordering these adds would change what those checks see.
        add(new TakePhotoModel("IDCARDPRE", activity.getString(R.string.photo_idcard_pre)));
        add(new TakePhotoModel("IDCARDBAK", activity.getString(R.string.photo_idcard_bak)));
        add(new TakePhotoModel("IDCARDHAND", activity.getString(R.string.photo_idcard_hand)));
        add(new TakePhotoModel("BUSINESSBANKCARD", activity.getString(R.string.photo_bank_card)));
        add(new TakePhotoModel("BUSINESSLICENSE", activity.getString(R.string.photo_license)));
        add(new TakePhotoModel("RENTAL", activity.getString(R.string.photo_rental)));
        add(new TakePhotoModel("GROUPPHOTO", activity.getString(R.string.photo_group)));
        add(new TakePhotoModel("PHOTOMERCHATGROUP", activity.getString(R.string.photo_merchantgroup)));
        add(new TakePhotoModel("ATDOORPHOTO", activity.getString(R.string.photo_door)));
        add(new TakePhotoModel("PHOTOCASHER", activity.getString(R.string.photo_casher)));
        add(new TakePhotoModel("STOREPHOTO", activity.getString(R.string.photo_store)));
        add(new TakePhotoModel("GOODSPHOTO", activity.getString(R.string.photo_goods)));
    }
}
