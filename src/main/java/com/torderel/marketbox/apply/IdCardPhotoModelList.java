/*
 * Builds the three ID-card photo entries in a fixed order: front, back and hand-held. Each entry
 * pairs a fixed type key with a label from the yidcard string resources.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.TakePhotoModel;

import java.util.ArrayList;

class IdCardPhotoModelList extends ArrayList<TakePhotoModel> {

    final TakePhotoTempletActivity activity;

    IdCardPhotoModelList(TakePhotoTempletActivity activity) {
        this.activity = activity;
        add(new TakePhotoModel("IDCARDPRE", activity.getString(R.string.photo_yidcard_pre)));
        add(new TakePhotoModel("IDCARDBAK", activity.getString(R.string.photo_yidcard_bak)));
        add(new TakePhotoModel("IDCARDHAND", activity.getString(R.string.photo_yidcard_hand)));
    }
}
