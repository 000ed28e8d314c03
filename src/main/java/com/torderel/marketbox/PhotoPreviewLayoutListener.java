/*
 * One-shot layout listener for PhotoPreviewActivity. After the first global layout, it refreshes
 * all views, starts processing the presenter's photos, and then unregisters itself so this runs
 * once.
 */
package com.torderel.marketbox;

import android.view.ViewTreeObserver;

class PhotoPreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    private final PhotoPreviewActivity activity;

    PhotoPreviewLayoutListener(PhotoPreviewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onGlobalLayout() {
        activity.refreshAllViews();
        activity.startProcessTask(activity.photoPresenter.getPhotos());
        activity.getWindow().getDecorView().getViewTreeObserver()
            .removeGlobalOnLayoutListener(this);
    }
}
