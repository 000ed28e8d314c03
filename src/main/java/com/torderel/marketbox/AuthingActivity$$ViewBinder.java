/*
 * Binds and releases the two views of AuthingActivity. bind looks up each required view by id
 * through the Finder, casts it and stores it in the activity's field. unbind sets both fields back
 * to null.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class AuthingActivity$$ViewBinder<T extends com.torderel.marketbox.AuthingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error that is raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.btn_exit_sign, "field 'mBtnExitSign'");
    target.mBtnExitSign = finder.castView(view, R.id.btn_exit_sign, "field 'mBtnExitSign'");
    view = finder.findRequiredView(source, R.id.tv_check_data_status, "field 'mTvCheckDataStatus'");
    target.mTvCheckDataStatus = finder.castView(view, R.id.tv_check_data_status, "field 'mTvCheckDataStatus'");
  }

  @Override public void unbind(T target) {
    target.mBtnExitSign = null;
    target.mTvCheckDataStatus = null;
  }
}
