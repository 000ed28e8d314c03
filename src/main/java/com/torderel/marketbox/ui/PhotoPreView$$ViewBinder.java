/*
 * Binds the four view fields of a PhotoPreView to the views with matching ids in the given source,
 * casting each one to the field's type; unbind sets all four back to null. Every lookup is
 * required, so a missing id stops binding with an error that names the field.
 */
package com.torderel.marketbox.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class PhotoPreView$$ViewBinder<T extends PhotoPreView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_photo, "field 'mImgPhoto'");
        target.mImgPhoto = finder.castView(view, R.id.img_photo, "field 'mImgPhoto'");
        view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
        target.mFlContainer = finder.castView(view, R.id.fl_container, "field 'mFlContainer'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
        view = finder.findRequiredView(source, R.id.img_taken, "field 'mImgTaken'");
        target.mImgTaken = finder.castView(view, R.id.img_taken, "field 'mImgTaken'");
    }

    @Override public void unbind(T target) {
        target.mImgPhoto = null;
        target.mFlContainer = null;
        target.mTvDesc = null;
        target.mImgTaken = null;
    }
}
