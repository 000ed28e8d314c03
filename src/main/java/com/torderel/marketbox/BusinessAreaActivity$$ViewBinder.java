/*
 * Looks up the views tv_business_area and btn_next in source, stores them in the target's
 * mBusinessAreaTv and mBtnNext, and unbind sets both fields back to null.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class BusinessAreaActivity$$ViewBinder<T extends com.torderel.marketbox.BusinessAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView throw; the quoted field name only labels that error.
    target.mBusinessAreaTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_business_area, "field 'mBusinessAreaTv'"), R.id.tv_business_area, "field 'mBusinessAreaTv'");
    target.mBtnNext = finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'"), R.id.btn_next, "field 'mBtnNext'");
  }

  @Override public void unbind(T target) {
    target.mBusinessAreaTv = null;
    target.mBtnNext = null;
  }
}
