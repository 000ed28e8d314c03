/*
 * List of the IDCARDPRE, IDCARDBAK and IDCARDHAND entries, each paired with a title read from the
 * given context. TakePhotoCache builds it only when it has a non-null context.
 */
package com.torderel.marketbox.photo;

import android.content.Context;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.TakePhotoModel;

import java.util.ArrayList;

class TakePhotoList extends ArrayList<TakePhotoModel> {
    final TakePhotoCache surface;
    final Context context;

    /**
     * Titles are resolved once, at construction, so the context must be non-null here.
     * TakePhotoCache checks this before passing it. Later string changes need a newly built list.
     */
    TakePhotoList(final TakePhotoCache surface, final Context context) {
        super();
        this.surface = surface;
        this.context = context;
        add(new TakePhotoModel(
                "IDCARDPRE",
                context.getString(R.string.photo_idcard_pre)));
        add(new TakePhotoModel(
                "IDCARDBAK",
                context.getString(R.string.photo_idcard_bak)));
        add(new TakePhotoModel(
                "IDCARDHAND",
                context.getString(R.string.photo_idcard_hand)));
    }
}
