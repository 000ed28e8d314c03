/*
 * Butter Knife binder for the activation screen. bind looks up each of six views by resource id in
 * the given source and assigns it, cast, to the matching package-private field of the target.
 * unbind clears those fields again. Every lookup is required, so a layout missing any of these ids
 * fails during binding rather than at first use.
 */
package com.torderel.marketbox.addhaoda;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

//Generated code from Butter Knife. Do not modify!
public class AddHaodaActivity$$ViewBinder<T extends com.torderel.marketbox.addhaoda.AddHaodaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind is called in onCreate right after setContentView, so the views can
   * be found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tet_sn_num, "field 'mTetSnNum'");
    target.mTetSnNum = finder.castView(view, R.id.tet_sn_num, "field 'mTetSnNum'");
    view = finder.findRequiredView(source, R.id.iv_sn_scan, "field 'mIvSnScan'");
    target.mIvSnScan = finder.castView(view, R.id.iv_sn_scan, "field 'mIvSnScan'");
    view = finder.findRequiredView(source, R.id.tv_cycles_name, "field 'mTvCyclesName'");
    target.mTvCyclesName = finder.castView(view, R.id.tv_cycles_name, "field 'mTvCyclesName'");
    view = finder.findRequiredView(source, R.id.tv_rate_name, "field 'mTvRateName'");
    target.mTvRateName = finder.castView(view, R.id.tv_rate_name, "field 'mTvRateName'");
    view = finder.findRequiredView(source, R.id.rl_payment_clear, "field 'mRlPaymentClear'");
    target.mRlPaymentClear = finder.castView(view, R.id.rl_payment_clear, "field 'mRlPaymentClear'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
  }

  /**
   * Nulls every bound field so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mTetSnNum = null;
    target.mIvSnScan = null;
    target.mTvCyclesName = null;
    target.mTvRateName = null;
    target.mRlPaymentClear = null;
    target.mBtnCommit = null;
  }
}
