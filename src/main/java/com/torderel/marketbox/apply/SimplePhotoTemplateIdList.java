/*
 * Holds six sample-image drawable IDs for the reduced photo set, one for each slot in
 * SimplePhotoModelList. The first four match the first four of PhotoTemplateIdList, and the last
 * two are both templatebig_7.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;

import java.util.ArrayList;

class SimplePhotoTemplateIdList extends ArrayList<Integer> {
    final TakePhotoTempletActivity activity;

    SimplePhotoTemplateIdList(TakePhotoTempletActivity activity) {
        this.activity = activity;
        add(R.drawable.templatebig_2);
        add(R.drawable.templatebig_3);
        add(R.drawable.templatebig_1);
        add(R.drawable.templatebig_4);
        add(R.drawable.templatebig_7);
        add(R.drawable.templatebig_7);
    }
}
