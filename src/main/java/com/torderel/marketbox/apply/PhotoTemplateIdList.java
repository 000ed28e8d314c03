/*
 * Holds 15 drawable IDs of sample images for the full photo set, the same count as the slots in
 * PhotoModelList. The numbered templatebig drawables are not in numeric order, and the last two
 * positions both use templatebig_7, so an entry's position, not its number, ties it to a slot.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;

import java.util.ArrayList;

class PhotoTemplateIdList extends ArrayList<Integer> {
    final TakePhotoTempletActivity activity;

    PhotoTemplateIdList(TakePhotoTempletActivity activity) {
        this.activity = activity;
        add(R.drawable.templatebig_2);
        add(R.drawable.templatebig_3);
        add(R.drawable.templatebig_1);
        add(R.drawable.templatebig_4);
        add(R.drawable.templatebig_5);
        add(R.drawable.templatebig_org_struct_code);
        add(R.drawable.templatebig_tax_register_certificate);
        add(R.drawable.templatebig_open_permit);
        add(R.drawable.templatebig_6);
        add(R.drawable.templatebig_8);
        add(R.drawable.templatebig_10);
        add(R.drawable.templatebig_11);
        add(R.drawable.templatebig_9);
        add(R.drawable.templatebig_7);
        add(R.drawable.templatebig_7);
    }
}
