/*
 * Holds the drawable ids of the photo templates for the template activity in list order: template
 * 2, then 3, then 1.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;

import java.util.ArrayList;

class TakePhotoTemplateList extends ArrayList<Integer> {
    final TakePhotoTempletActivity activity;

    TakePhotoTemplateList(TakePhotoTempletActivity activity) {
        this.activity = activity;
        add(R.drawable.templatebig_2);
        add(R.drawable.templatebig_3);
        add(R.drawable.templatebig_1);
    }
}
