/*
 * Attaches the photo view and the description text of a PhotoPreviewAdapter.ViewHolder by resource
 * id, casting each to its field type, and nulls both on unbind.
 */
package com.torderel.marketbox.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torderel.marketbox.R;

public class PhotoPreviewAdapter$ViewHolder$$ViewBinder<T extends PhotoPreviewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mPhotoIv'");
    target.mPhotoIv = finder.castView(view, R.id.iv_photo, "field 'mPhotoIv'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
    target.mDescTv = finder.castView(view, R.id.tv_desc, "field 'mDescTv'");
  }

  @Override public void unbind(T target) {
    target.mPhotoIv = null;
    target.mDescTv = null;
  }
}
