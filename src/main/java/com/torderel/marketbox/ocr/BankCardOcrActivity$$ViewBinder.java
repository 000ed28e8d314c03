/*
 * ButterKnife binder for BankCardOcrActivity. bind looks up each of five views by resource id in
 * source, casts it to the field's type and assigns it to the matching package-visible field of the
 * target. unbind sets the same five fields back to null. findRequiredView fails with the quoted
 * field description when a view is missing, so the layout must contain every id. Each new @Bind
 * field in the activity needs a matching pair of lines in bind and one line in unbind.
 */
package com.torderel.marketbox.ocr;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class BankCardOcrActivity$$ViewBinder<T extends BankCardOcrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surface_view, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.surface_view, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.ibtn_back_camera, "field 'mBackCameraIbtn'");
    target.mBackCameraIbtn = finder.castView(view, R.id.ibtn_back_camera, "field 'mBackCameraIbtn'");
    view = finder.findRequiredView(source, R.id.ibtn_flash_camera, "field 'mFlashCameraIbtn'");
    target.mFlashCameraIbtn = finder.castView(view, R.id.ibtn_flash_camera, "field 'mFlashCameraIbtn'");
    view = finder.findRequiredView(source, R.id.tv_help_word, "field 'mHelpWordTv'");
    target.mHelpWordTv = finder.castView(view, R.id.tv_help_word, "field 'mHelpWordTv'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'mRootRl'");
    target.mRootRl = finder.castView(view, R.id.rl_root, "field 'mRootRl'");
  }

  @Override public void unbind(T target) {
    target.mSurfaceView = null;
    target.mBackCameraIbtn = null;
    target.mFlashCameraIbtn = null;
    target.mHelpWordTv = null;
    target.mRootRl = null;
  }
}
