/*
 * Fallback list holding the IDCARDPRE, IDCARDBAK and IDCARDHAND entries with keys only.
 * TakePhotoCache uses it when it has no context to resolve titles.
 */
package com.torderel.marketbox.photo;

import com.torderel.marketbox.model.TakePhotoModel;

import java.util.ArrayList;

class EmptyTakePhotoList extends ArrayList<TakePhotoModel> {
    final TakePhotoCache surface;

    EmptyTakePhotoList(final TakePhotoCache surface) {
        super();
        this.surface = surface;
        add(new TakePhotoModel(
                "IDCARDPRE"));
        add(new TakePhotoModel(
                "IDCARDBAK"));
        add(new TakePhotoModel(
                "IDCARDHAND"));
    }
}
