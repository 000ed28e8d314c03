/*
 * Butter Knife binder for the activation result screen. bind looks up eight views by resource id:
 * the title text, the SN, rate and failure texts, the confirm button, and the three row layouts
 * that the screen shows or hides. It assigns each view, cast, to the matching field of the target.
 * unbind nulls the same fields.
 */
package com.torderel.marketbox.addhaoda;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

//Generated code from Butter Knife. Do not modify!
public class AddHaodaResultActivity$$ViewBinder<T extends com.torderel.marketbox.addhaoda.AddHaodaResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of the eight ids fails here when
   * ButterKnife.bind runs in onCreate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_result_add_haoda, "field 'mTvResultAddHaoda'");
    target.mTvResultAddHaoda = finder.castView(view, R.id.tv_result_add_haoda, "field 'mTvResultAddHaoda'");
    view = finder.findRequiredView(source, R.id.tv_sn_content, "field 'mTvSnContent'");
    target.mTvSnContent = finder.castView(view, R.id.tv_sn_content, "field 'mTvSnContent'");
    view = finder.findRequiredView(source, R.id.tv_rate_content, "field 'mTvRateContent'");
    target.mTvRateContent = finder.castView(view, R.id.tv_rate_content, "field 'mTvRateContent'");
    view = finder.findRequiredView(source, R.id.tv_reason_faliure, "field 'mTvReasonFaliure'");
    target.mTvReasonFaliure = finder.castView(view, R.id.tv_reason_faliure, "field 'mTvReasonFaliure'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'");
    view = finder.findRequiredView(source, R.id.ll_sn, "field 'mLlSn'");
    target.mLlSn = finder.castView(view, R.id.ll_sn, "field 'mLlSn'");
    view = finder.findRequiredView(source, R.id.ll_rate, "field 'mLlRate'");
    target.mLlRate = finder.castView(view, R.id.ll_rate, "field 'mLlRate'");
    view = finder.findRequiredView(source, R.id.ll_failure, "field 'mLlFailure'");
    target.mLlFailure = finder.castView(view, R.id.ll_failure, "field 'mLlFailure'");
  }

  /**
   * Clears all eight fields so the activity no longer keeps its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvResultAddHaoda = null;
    target.mTvSnContent = null;
    target.mTvRateContent = null;
    target.mTvReasonFaliure = null;
    target.mBtnSure = null;
    target.mLlSn = null;
    target.mLlRate = null;
    target.mLlFailure = null;
  }
}
