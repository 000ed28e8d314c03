/*
 * Photo cache for the IDCARDPRE, IDCARDBAK and IDCARDHAND entries. createTakePhotoList fills the
 * inherited photo list, with titles when a context is given and keys only otherwise. The
 * paint-cover callback draws nothing.
 */
package com.torderel.marketbox.photo;

import android.content.Context;
import android.graphics.Canvas;

import com.torderel.marketbox.model.TakePhotoModel;

import java.util.ArrayList;

public class TakePhotoCache extends AbstractPhotoCache {

    public TakePhotoCache() {
        super();
    }

    /**
     * The base constructor still runs implicitly, so paint is set up just as in the no-argument
     * form.
     */
    public TakePhotoCache(Context context) {
        createTakePhotoList(context);
    }

    /**
     * Only a non-null context is stored, and deletePhotoFiles needs it. If this is called with
     * null on a fresh cache, context stays null and deletion does nothing.
     */
    public ArrayList<TakePhotoModel> createTakePhotoList(Context context) {
        if (context != null) {
            this.context = context;
            photos = new TakePhotoList(this, context);
        } else {
            photos = new EmptyTakePhotoList(this);
        }
        return photos;
    }

    @Override
    public void onPaintCover(Canvas canvas, int ratio) {

    }

}
