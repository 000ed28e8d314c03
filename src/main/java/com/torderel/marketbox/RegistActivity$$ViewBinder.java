/*
 * Fills nine view fields of a RegistActivity target from a layout source, and later clears them.
 * bind resolves each id with findRequiredView, which throws when the source lacks that id.
 * castView then converts the found view to the field's declared type. The quoted field name only
 * labels the error raised by either call. unbind nulls the same nine fields so the target no
 * longer holds its view references.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class RegistActivity$$ViewBinder<T extends com.torderel.marketbox.RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup. The id in each castView call only feeds its error
    // message, so it must match the id of the find just above it.
    view = finder.findRequiredView(source, R.id.register_mobile, "field 'mRegisterMobileEt'");
    target.mRegisterMobileEt = finder.castView(view, R.id.register_mobile, "field 'mRegisterMobileEt'");
    view = finder.findRequiredView(source, R.id.verify_et, "field 'mVerifyEt'");
    target.mVerifyEt = finder.castView(view, R.id.verify_et, "field 'mVerifyEt'");
    view = finder.findRequiredView(source, R.id.get_verify_btn, "field 'mGetVerifyBtn'");
    target.mGetVerifyBtn = finder.castView(view, R.id.get_verify_btn, "field 'mGetVerifyBtn'");
    view = finder.findRequiredView(source, R.id.btn_register_next, "field 'mRegisterNextBtn'");
    target.mRegisterNextBtn = finder.castView(view, R.id.btn_register_next, "field 'mRegisterNextBtn'");
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'mTvSn'");
    target.mTvSn = finder.castView(view, R.id.tv_sn, "field 'mTvSn'");
    view = finder.findRequiredView(source, R.id.iv_switch_system_type_close, "field 'mSwitchSystemTypeCloseIv'");
    target.mSwitchSystemTypeCloseIv = finder.castView(view, R.id.iv_switch_system_type_close, "field 'mSwitchSystemTypeCloseIv'");
    view = finder.findRequiredView(source, R.id.btn_switch_system_1_0, "field 'mSwitchSystem1_0Btn'");
    target.mSwitchSystem1_0Btn = finder.castView(view, R.id.btn_switch_system_1_0, "field 'mSwitchSystem1_0Btn'");
    view = finder.findRequiredView(source, R.id.btn_switch_system_2_0, "field 'mSwitchSystem2_0Btn'");
    target.mSwitchSystem2_0Btn = finder.castView(view, R.id.btn_switch_system_2_0, "field 'mSwitchSystem2_0Btn'");
    view = finder.findRequiredView(source, R.id.rl_switch_system_type, "field 'mSwitchSystemTypeRl'");
    target.mSwitchSystemTypeRl = finder.castView(view, R.id.rl_switch_system_type, "field 'mSwitchSystemTypeRl'");
  }

  /**
   * unbind does no lookups and needs no source. After it the fields read null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.mRegisterMobileEt = null;
    target.mVerifyEt = null;
    target.mGetVerifyBtn = null;
    target.mRegisterNextBtn = null;
    target.mTvSn = null;
    target.mSwitchSystemTypeCloseIv = null;
    target.mSwitchSystem1_0Btn = null;
    target.mSwitchSystem2_0Btn = null;
    target.mSwitchSystemTypeRl = null;
  }
}
