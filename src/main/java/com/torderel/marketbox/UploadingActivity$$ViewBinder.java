/*
 * Attaches the six views of the uploading screen to its activity's fields, then detaches them.
 * bind finds each view by its resource ID under source and casts it into the matching field on
 * target. unbind sets the same six fields to null, so it belongs after bind, once the views are no
 * longer needed.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.NextButton;

public class UploadingActivity$$ViewBinder<T extends com.torderel.marketbox.UploadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing ID stops binding. The quoted field name is the text that
    // the library puts in its error message.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.progress_tv, "field 'mProgressTv'");
    target.mProgressTv = finder.castView(view, R.id.progress_tv, "field 'mProgressTv'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'mTvError'");
    target.mTvError = finder.castView(view, R.id.tv_error, "field 'mTvError'");
    view = finder.findRequiredView(source, R.id.uploading, "field 'mUploading'");
    target.mUploading = finder.castView(view, R.id.uploading, "field 'mUploading'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
  }

  /**
   * Nulling these references keeps target from holding views from a layout that is no longer
   * shown.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mStatus = null;
    target.mProgressTv = null;
    target.mTvError = null;
    target.mUploading = null;
    target.mBtnBack = null;
  }
}
