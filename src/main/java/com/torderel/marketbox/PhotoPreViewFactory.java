/*
 * Commons Pool factory that builds PhotoPreView objects for PhotoPreviewActivity. The pool calls
 * makeObject whenever it needs a new instance, and each instance is constructed with the activity.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.ui.PhotoPreView;

import org.apache.commons.pool.BasePoolableObjectFactory;

class PhotoPreViewFactory extends BasePoolableObjectFactory {
    private final PhotoPreviewActivity activity;

    PhotoPreViewFactory(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object makeObject() throws Exception {
        return createPhotoPreView();
    }

    public PhotoPreView createPhotoPreView() throws Exception {
        return new PhotoPreView(activity);
    }
}
