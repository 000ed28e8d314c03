/*
 * Wires the views of a MerchantAccountInfoActivity layout into that activity's fields through
 * ButterKnife. bind looks up each of eighteen views by resource id in the given source and stores
 * it on the target, cast to that field's type. unbind sets the same eighteen fields back to null.
 * The fields therefore hold views only between a bind call and the next unbind call.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

/**
 * The bound type T may be MerchantAccountInfoActivity or any subclass, so a subclass reuses these
 * bindings for the inherited fields.
 */
public class MerchantAccountInfoActivity$$ViewBinder<T extends com.torderel.marketbox.apply.MerchantAccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched, and each quoted field description only appears in
   * error messages. Each view is fetched into the shared local and then cast before the next
   * lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is absent. Binding then stops here
    // and leaves this and every later field unset, so layout edits must keep all eighteen ids.
    view = finder.findRequiredView(source, R.id.tv_header_left, "field 'mHeaderLeftTv'");
    // castView's return type is inferred from the field being assigned. If the found view is not
    // of that type, the call throws with the same description instead of storing a wrong view.
    target.mHeaderLeftTv = finder.castView(view, R.id.tv_header_left, "field 'mHeaderLeftTv'");
    view = finder.findRequiredView(source, R.id.tv_header_right, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.tv_header_right, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.tet_address, "field 'mAddressTet'");
    target.mAddressTet = finder.castView(view, R.id.tet_address, "field 'mAddressTet'");
    view = finder.findRequiredView(source, R.id.iv_bank_card_ocr, "field 'mBankCardOcrIv'");
    target.mBankCardOcrIv = finder.castView(view, R.id.iv_bank_card_ocr, "field 'mBankCardOcrIv'");
    view = finder.findRequiredView(source, R.id.tet_bank_card_num, "field 'mBankCardNumTet'");
    target.mBankCardNumTet = finder.castView(view, R.id.tet_bank_card_num, "field 'mBankCardNumTet'");
    view = finder.findRequiredView(source, R.id.tet_bank_name, "field 'mBankNameTet'");
    target.mBankNameTet = finder.castView(view, R.id.tet_bank_name, "field 'mBankNameTet'");
    view = finder.findRequiredView(source, R.id.tet_account_name, "field 'mAccountNameTet'");
    target.mAccountNameTet = finder.castView(view, R.id.tet_account_name, "field 'mAccountNameTet'");
    view = finder.findRequiredView(source, R.id.ibtn_account_dropdown, "field 'mAccountDropdownIbtn'");
    target.mAccountDropdownIbtn = finder.castView(view, R.id.ibtn_account_dropdown, "field 'mAccountDropdownIbtn'");
    view = finder.findRequiredView(source, R.id.tet_bank_branch, "field 'mBankBranchTet'");
    target.mBankBranchTet = finder.castView(view, R.id.tet_bank_branch, "field 'mBankBranchTet'");
    view = finder.findRequiredView(source, R.id.tv_bank_joint_merchant, "field 'mBankJointMerchantTv'");
    target.mBankJointMerchantTv = finder.castView(view, R.id.tv_bank_joint_merchant, "field 'mBankJointMerchantTv'");
    view = finder.findRequiredView(source, R.id.ibtn_bank_joint_merchant, "field 'mBankJointMerchantIbtn'");
    target.mBankJointMerchantIbtn = finder.castView(view, R.id.ibtn_bank_joint_merchant, "field 'mBankJointMerchantIbtn'");
    view = finder.findRequiredView(source, R.id.rl_bank_joint_merchant, "field 'mBankJointMerchantRl'");
    target.mBankJointMerchantRl = finder.castView(view, R.id.rl_bank_joint_merchant, "field 'mBankJointMerchantRl'");
    view = finder.findRequiredView(source, R.id.tv_cycles_name, "field 'mCyclesNameTv'");
    target.mCyclesNameTv = finder.castView(view, R.id.tv_cycles_name, "field 'mCyclesNameTv'");
    view = finder.findRequiredView(source, R.id.tv_rate_name, "field 'mRateNameTv'");
    target.mRateNameTv = finder.castView(view, R.id.tv_rate_name, "field 'mRateNameTv'");
    view = finder.findRequiredView(source, R.id.rl_payment_clear, "field 'mPaymentClearRl'");
    target.mPaymentClearRl = finder.castView(view, R.id.rl_payment_clear, "field 'mPaymentClearRl'");
    // Only the field is assigned. No click listener is attached here, so the activity must handle
    // this button's clicks itself.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mNextBtn'");
    target.mNextBtn = finder.castView(view, R.id.btn_next, "field 'mNextBtn'");
    view = finder.findRequiredView(source, R.id.tv_friendly_hint, "field 'mFriendlyHintTv'");
    target.mFriendlyHintTv = finder.castView(view, R.id.tv_friendly_hint, "field 'mFriendlyHintTv'");
    view = finder.findRequiredView(source, R.id.iv_bank_card_repeat, "field 'mBankCardRepeatIv'");
    target.mBankCardRepeatIv = finder.castView(view, R.id.iv_bank_card_repeat, "field 'mBankCardRepeatIv'");
  }

  /**
   * Nulling each field drops the activity's references to the views without changing the views. A
   * later bind call assigns them all again.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftTv = null;
    target.mHeaderRightTv = null;
    target.mAddressTet = null;
    target.mBankCardOcrIv = null;
    target.mBankCardNumTet = null;
    target.mBankNameTet = null;
    target.mAccountNameTet = null;
    target.mAccountDropdownIbtn = null;
    target.mBankBranchTet = null;
    target.mBankJointMerchantTv = null;
    target.mBankJointMerchantIbtn = null;
    target.mBankJointMerchantRl = null;
    target.mCyclesNameTv = null;
    target.mRateNameTv = null;
    target.mPaymentClearRl = null;
    target.mNextBtn = null;
    target.mFriendlyHintTv = null;
    target.mBankCardRepeatIv = null;
  }
}
