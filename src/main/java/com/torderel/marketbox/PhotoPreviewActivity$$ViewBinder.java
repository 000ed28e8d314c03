/*
 * Binds the two column containers and the notice text of a PhotoPreviewActivity from its layout,
 * and nulls the same three fields in unbind.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class PhotoPreviewActivity$$ViewBinder<T extends PhotoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_first_column, "field 'mLlFirstColumn'");
    target.mLlFirstColumn = finder.castView(view, R.id.ll_first_column, "field 'mLlFirstColumn'");
    // Field mLlSecondColumn is looked up by the id ll_econd_column, so that exact id must stay in
    // the layout for this lookup to succeed.
    view = finder.findRequiredView(source, R.id.ll_econd_column, "field 'mLlSecondColumn'");
    target.mLlSecondColumn = finder.castView(view, R.id.ll_econd_column, "field 'mLlSecondColumn'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice'");
    target.mTvNotice = finder.castView(view, R.id.tv_notice, "field 'mTvNotice'");
  }

  @Override public void unbind(T target) {
    target.mLlFirstColumn = null;
    target.mLlSecondColumn = null;
    target.mTvNotice = null;
  }
}
