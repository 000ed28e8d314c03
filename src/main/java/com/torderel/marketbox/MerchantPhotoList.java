/*
 * Builds a six-slot photo list for merchant registration: the three ID card shots, the bank card,
 * the merchant group photo and the group photo.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.TakePhotoModel;

import java.util.ArrayList;

class MerchantPhotoList extends ArrayList<TakePhotoModel> {
    final TakePhotoRegActivity activity;


    MerchantPhotoList(TakePhotoRegActivity activity) {
        this.activity = activity;
        add(new TakePhotoModel("IDCARDPRE", activity.getString(R.string.photo_idcard_pre)));
        add(new TakePhotoModel("IDCARDBAK", activity.getString(R.string.photo_idcard_bak)));
        add(new TakePhotoModel("IDCARDHAND", activity.getString(R.string.photo_idcard_hand)));
        add(new TakePhotoModel("BUSINESSBANKCARD", activity.getString(R.string.photo_bank_card)));
        // Unlike FullPhotoList, PHOTOMERCHATGROUP comes before GROUPPHOTO here. This list also has
        // no license, rental, door, cashier, store or goods slots.
        add(new TakePhotoModel("PHOTOMERCHATGROUP", activity.getString(R.string.photo_merchantgroup)));
        add(new TakePhotoModel("GROUPPHOTO", activity.getString(R.string.photo_group)));
    }
}
