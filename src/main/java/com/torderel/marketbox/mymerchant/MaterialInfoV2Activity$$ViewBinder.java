/*
 * Connects the view fields of MaterialInfoV2Activity to views in its layout and later releases
 * them. bind walks a fixed list of resource ids. For each id, the finder looks the view up in
 * source, castView converts it to the field's declared type, and the result is stored on the
 * target. The quoted description names the field for the error raised when a required view is
 * missing. unbind clears exactly the same fields, so the two lists must change together whenever a
 * bound field is added or removed.
 */
package com.torderel.marketbox.mymerchant;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

// Generated code from Butter Knife. Do not modify!
public class MaterialInfoV2Activity$$ViewBinder<T extends com.torderel.marketbox.mymerchant.MaterialInfoV2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the activity as both target and source, which is what ButterKnife.bind(this) in
   * onCreate does. Every lookup is required, so if the layout lacks any of these ids, binding
   * stops with an error quoting the field name rather than leaving a null field. The reused local
   * view only carries each lookup into its cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // On each pair of lines the id, the assigned field and the quoted name must agree. The quoted
    // text only appears in error messages, so a mismatch there goes unnoticed until a lookup
    // fails.
    view = finder.findRequiredView(source, R.id.tv_reject_reason, "field 'mRejectReasonTv'");
    target.mRejectReasonTv = finder.castView(view, R.id.tv_reject_reason, "field 'mRejectReasonTv'");
    view = finder.findRequiredView(source, R.id.tv_personal_name, "field 'mPersonalNameTv'");
    target.mPersonalNameTv = finder.castView(view, R.id.tv_personal_name, "field 'mPersonalNameTv'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mMobileTv'");
    target.mMobileTv = finder.castView(view, R.id.tv_mobile, "field 'mMobileTv'");
    view = finder.findRequiredView(source, R.id.iv_send_sms, "field 'mSendSmsIv'");
    target.mSendSmsIv = finder.castView(view, R.id.iv_send_sms, "field 'mSendSmsIv'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'mCallIv'");
    target.mCallIv = finder.castView(view, R.id.iv_call, "field 'mCallIv'");
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'mMerchantNameTv'");
    target.mMerchantNameTv = finder.castView(view, R.id.tv_merchant_name, "field 'mMerchantNameTv'");
    view = finder.findRequiredView(source, R.id.tv_merchant_type, "field 'mMerchantTypeTv'");
    target.mMerchantTypeTv = finder.castView(view, R.id.tv_merchant_type, "field 'mMerchantTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_merchant_address, "field 'mMerchantAddressTv'");
    target.mMerchantAddressTv = finder.castView(view, R.id.tv_merchant_address, "field 'mMerchantAddressTv'");
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'mServiceTypeTv'");
    target.mServiceTypeTv = finder.castView(view, R.id.tv_service_type, "field 'mServiceTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_pay_clear_info, "field 'mPayClearInfoTv'");
    target.mPayClearInfoTv = finder.castView(view, R.id.tv_pay_clear_info, "field 'mPayClearInfoTv'");
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'mSnTv'");
    target.mSnTv = finder.castView(view, R.id.tv_sn, "field 'mSnTv'");
    view = finder.findRequiredView(source, R.id.tv_unbind_sn, "field 'mUnbindSnTv'");
    target.mUnbindSnTv = finder.castView(view, R.id.tv_unbind_sn, "field 'mUnbindSnTv'");
    view = finder.findRequiredView(source, R.id.tv_terminal_price, "field 'mTerminalPriceTv'");
    target.mTerminalPriceTv = finder.castView(view, R.id.tv_terminal_price, "field 'mTerminalPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_rent_sn_status, "field 'mRentSnStatusTv'");
    target.mRentSnStatusTv = finder.castView(view, R.id.tv_rent_sn_status, "field 'mRentSnStatusTv'");
    view = finder.findRequiredView(source, R.id.tv_assessment_method, "field 'mAssessmentMethodTv'");
    target.mAssessmentMethodTv = finder.castView(view, R.id.tv_assessment_method, "field 'mAssessmentMethodTv'");
    view = finder.findRequiredView(source, R.id.tv_last_time, "field 'mLastTimeTv'");
    target.mLastTimeTv = finder.castView(view, R.id.tv_last_time, "field 'mLastTimeTv'");
    view = finder.findRequiredView(source, R.id.iv_audit_status, "field 'mAuditStatusIv'");
    target.mAuditStatusIv = finder.castView(view, R.id.iv_audit_status, "field 'mAuditStatusIv'");
    view = finder.findRequiredView(source, R.id.btn_common_handle, "field 'mCommonHandleBtn'");
    target.mCommonHandleBtn = finder.castView(view, R.id.btn_common_handle, "field 'mCommonHandleBtn'");
    view = finder.findRequiredView(source, R.id.tv_sn_or_qrcode, "field 'mTvSnOrQrcode'");
    target.mTvSnOrQrcode = finder.castView(view, R.id.tv_sn_or_qrcode, "field 'mTvSnOrQrcode'");
    view = finder.findRequiredView(source, R.id.tv_haoda_bank_list, "field 'mTvHaodaBankList'");
    target.mTvHaodaBankList = finder.castView(view, R.id.tv_haoda_bank_list, "field 'mTvHaodaBankList'");
    view = finder.findRequiredView(source, R.id.lv_new_haoda, "field 'mLvNewHaoda'");
    target.mLvNewHaoda = finder.castView(view, R.id.lv_new_haoda, "field 'mLvNewHaoda'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity no longer references
   * its views after unbinding. Any of these fields read after this point is null, including from
   * callbacks that arrive late.
   */
  @Override public void unbind(T target) {
    target.mRejectReasonTv = null;
    target.mPersonalNameTv = null;
    target.mMobileTv = null;
    target.mSendSmsIv = null;
    target.mCallIv = null;
    target.mMerchantNameTv = null;
    target.mMerchantTypeTv = null;
    target.mMerchantAddressTv = null;
    target.mServiceTypeTv = null;
    target.mPayClearInfoTv = null;
    target.mSnTv = null;
    target.mUnbindSnTv = null;
    target.mTerminalPriceTv = null;
    target.mRentSnStatusTv = null;
    target.mAssessmentMethodTv = null;
    target.mLastTimeTv = null;
    target.mAuditStatusIv = null;
    target.mCommonHandleBtn = null;
    target.mTvSnOrQrcode = null;
    target.mTvHaodaBankList = null;
    target.mLvNewHaoda = null;
  }
}
