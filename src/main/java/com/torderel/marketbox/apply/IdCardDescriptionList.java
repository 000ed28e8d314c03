/*
 * Fixed list of the three ID-card photo description strings for TakePhotoTempletActivity. They are
 * read from resources at construction, in the order pre, bak, hand.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;

import java.util.ArrayList;

class IdCardDescriptionList extends ArrayList<String> {
    final TakePhotoTempletActivity activity;

    IdCardDescriptionList(TakePhotoTempletActivity activity) {
        this.activity = activity;
        add(activity.getString(R.string.photo_idcard_pre_desc_p));
        add(activity.getString(R.string.photo_idcard_bak_desc_p));
        add(activity.getString(R.string.photo_idcard_hand_desc_p));
    }
}
