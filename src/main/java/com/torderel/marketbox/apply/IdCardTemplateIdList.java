/*
 * Holds the drawable IDs of three sample images in the order templatebig_2, templatebig_3,
 * templatebig_1, the same as the first three of PhotoTemplateIdList.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;

import java.util.ArrayList;

class IdCardTemplateIdList extends ArrayList<Integer> {
    final TakePhotoTempletActivity activity;

    IdCardTemplateIdList(TakePhotoTempletActivity activity) {
        this.activity = activity;
        add(R.drawable.templatebig_2);
        add(R.drawable.templatebig_3);
        add(R.drawable.templatebig_1);
    }
}
