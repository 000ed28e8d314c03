/*
 * Builds a three-slot photo list holding only the ID card front, back and in-hand shots. It uses
 * the same type keys as the other photo lists but different label strings.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.TakePhotoModel;

import java.util.ArrayList;

class IdCardPhotoList extends ArrayList<TakePhotoModel> {
    final TakePhotoRegActivity activity;


    IdCardPhotoList(TakePhotoRegActivity activity) {
        this.activity = activity;
        add(new TakePhotoModel("IDCARDPRE", activity.getString(R.string.photo_yidcard_pre)));
        add(new TakePhotoModel("IDCARDBAK", activity.getString(R.string.photo_yidcard_bak)));
        add(new TakePhotoModel("IDCARDHAND", activity.getString(R.string.photo_yidcard_hand)));
    }
}
