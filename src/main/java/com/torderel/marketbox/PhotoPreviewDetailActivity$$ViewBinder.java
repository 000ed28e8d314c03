/*
 * Binds twelve views of PhotoPreviewDetailActivity: the gallery, camera, reset and complete
 * buttons with their control rows, the description text, a pager, an animation image, and the page
 * index and total labels. bind looks up each id in source and assigns it to its field. unbind
 * nulls all twelve, so the fields are valid only between the two calls.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class PhotoPreviewDetailActivity$$ViewBinder<T extends PhotoPreviewDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the activity's layout must contain all twelve ids, or binding
   * stops at the first one that is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_view, "field 'mLeftView'");
    // There is no castView here: the found View is assigned directly, so whatever view class
    // left_view is in the layout is accepted.
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.btn_gallery, "field 'mBtnGallery'");
    // Every other field goes through castView, so each layout view must be an instance of the type
    // the activity declares for that field.
    target.mBtnGallery = finder.castView(view, R.id.btn_gallery, "field 'mBtnGallery'");
    view = finder.findRequiredView(source, R.id.btn_camera, "field 'mBtnCamera'");
    target.mBtnCamera = finder.castView(view, R.id.btn_camera, "field 'mBtnCamera'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset'");
    target.mBtnReset = finder.castView(view, R.id.btn_reset, "field 'mBtnReset'");
    view = finder.findRequiredView(source, R.id.ll_control, "field 'mLlControl'");
    target.mLlControl = finder.castView(view, R.id.ll_control, "field 'mLlControl'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete'");
    target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'");
    view = finder.findRequiredView(source, R.id.ll_control_complete, "field 'mLlControlComplete'");
    target.mLlControlComplete = finder.castView(view, R.id.ll_control_complete, "field 'mLlControlComplete'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.img_animation, "field 'mImgAnimation'");
    target.mImgAnimation = finder.castView(view, R.id.img_animation, "field 'mImgAnimation'");
    view = finder.findRequiredView(source, R.id.tv_page_index, "field 'mTvPageIndex'");
    target.mTvPageIndex = finder.castView(view, R.id.tv_page_index, "field 'mTvPageIndex'");
    view = finder.findRequiredView(source, R.id.tv_page_total, "field 'mTvPageTotal'");
    target.mTvPageTotal = finder.castView(view, R.id.tv_page_total, "field 'mTvPageTotal'");
  }

  /**
   * Clears the same twelve fields in the order bind set them; a binding added above needs its null
   * assignment here too.
   */
  @Override public void unbind(T target) {
    target.mLeftView = null;
    target.mBtnGallery = null;
    target.mBtnCamera = null;
    target.mBtnReset = null;
    target.mLlControl = null;
    target.mTvDesc = null;
    target.mBtnComplete = null;
    target.mLlControlComplete = null;
    target.mViewpager = null;
    target.mImgAnimation = null;
    target.mTvPageIndex = null;
    target.mTvPageTotal = null;
  }
}
