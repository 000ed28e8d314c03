/*
 * Binds the five views of a SubmitListAdapter.ViewHolder: the today/tomorrow label, merchant name,
 * time, auditing-or-submit marker and single amount. Each is found by resource id and cast to its
 * field's type, and unbind nulls them all.
 */
package com.torderel.marketbox.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torderel.marketbox.R;

public class SubmitListAdapter$ViewHolder$$ViewBinder<T extends SubmitListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Any id missing from source stops the bind at that field, with the quoted field name
   * identifying which one.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.today_tomorrow, "field 'mTodayTomorrow'");
    target.mTodayTomorrow = finder.castView(view, R.id.today_tomorrow, "field 'mTodayTomorrow'");
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'mTvMerchantName'");
    target.mTvMerchantName = finder.castView(view, R.id.tv_merchant_name, "field 'mTvMerchantName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.auditing_or_submit, "field 'mAuditingOrSubmit'");
    target.mAuditingOrSubmit = finder.castView(view, R.id.auditing_or_submit, "field 'mAuditingOrSubmit'");
    view = finder.findRequiredView(source, R.id.tv_single_amount, "field 'mTvSingleAmount'");
    target.mTvSingleAmount = finder.castView(view, R.id.tv_single_amount, "field 'mTvSingleAmount'");
  }

  /**
   * After this the holder keeps no reference to the row's views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTodayTomorrow = null;
    target.mTvMerchantName = null;
    target.mTime = null;
    target.mAuditingOrSubmit = null;
    target.mTvSingleAmount = null;
  }
}
