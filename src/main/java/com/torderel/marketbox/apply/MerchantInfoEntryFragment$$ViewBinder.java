/*
 * Looks up fourteen views by resource id in a source and stores each, cast to its field's type, in
 * fields of a MerchantInfoEntryFragment, then sets those same fourteen fields back to null on
 * unbind. The fragment can use the fields only between a bind call and the matching unbind, and
 * both methods must list the same fields so that none are left holding a view.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

/**
 * The type parameter lets this binder fill the fields of any subclass of the fragment as well as
 * the fragment itself.
 */
public class MerchantInfoEntryFragment$$ViewBinder<T extends MerchantInfoEntryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how an id is resolved against source, so one binding sequence can work for
   * different kinds of source object.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field when the id is absent, so any
    // earlier fields in this sequence are already assigned at that point.
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mMobileTv'");
    // castView converts the found view to the declared type of the field, using the same
    // description string if the cast fails.
    target.mMobileTv = finder.castView(view, R.id.tv_mobile, "field 'mMobileTv'");
    view = finder.findRequiredView(source, R.id.tv_ins, "field 'mInsTv'");
    target.mInsTv = finder.castView(view, R.id.tv_ins, "field 'mInsTv'");
    view = finder.findRequiredView(source, R.id.iv_tick1, "field 'mTick1Iv'");
    target.mTick1Iv = finder.castView(view, R.id.iv_tick1, "field 'mTick1Iv'");
    view = finder.findRequiredView(source, R.id.rl_item_photo, "field 'mItemPhotoRl'");
    target.mItemPhotoRl = finder.castView(view, R.id.rl_item_photo, "field 'mItemPhotoRl'");
    view = finder.findRequiredView(source, R.id.iv_tick2, "field 'mTick2Iv'");
    target.mTick2Iv = finder.castView(view, R.id.iv_tick2, "field 'mTick2Iv'");
    view = finder.findRequiredView(source, R.id.rl_item_personal_info, "field 'mItemPersonalInfoRl'");
    target.mItemPersonalInfoRl = finder.castView(view, R.id.rl_item_personal_info, "field 'mItemPersonalInfoRl'");
    view = finder.findRequiredView(source, R.id.iv_tick3, "field 'mTick3Iv'");
    target.mTick3Iv = finder.castView(view, R.id.iv_tick3, "field 'mTick3Iv'");
    view = finder.findRequiredView(source, R.id.rl_item_business_info, "field 'mItemBusinessInfoRl'");
    target.mItemBusinessInfoRl = finder.castView(view, R.id.rl_item_business_info, "field 'mItemBusinessInfoRl'");
    view = finder.findRequiredView(source, R.id.iv_tick4, "field 'mTick4Iv'");
    target.mTick4Iv = finder.castView(view, R.id.iv_tick4, "field 'mTick4Iv'");
    view = finder.findRequiredView(source, R.id.rl_item_account_info, "field 'mItemAccountInfoRl'");
    target.mItemAccountInfoRl = finder.castView(view, R.id.rl_item_account_info, "field 'mItemAccountInfoRl'");
    view = finder.findRequiredView(source, R.id.ibtn_special_instructions, "field 'mSpecialInstructionsIBtn'");
    target.mSpecialInstructionsIBtn = finder.castView(view, R.id.ibtn_special_instructions, "field 'mSpecialInstructionsIBtn'");
    view = finder.findRequiredView(source, R.id.cb_qianhe_agreement, "field 'mQianheAgreementCb'");
    target.mQianheAgreementCb = finder.castView(view, R.id.cb_qianhe_agreement, "field 'mQianheAgreementCb'");
    view = finder.findRequiredView(source, R.id.tv_ins_qianhe, "field 'mInsQianheTv'");
    target.mInsQianheTv = finder.castView(view, R.id.tv_ins_qianhe, "field 'mInsQianheTv'");
    view = finder.findRequiredView(source, R.id.btn_preview, "field 'mPreviewBtn'");
    target.mPreviewBtn = finder.castView(view, R.id.btn_preview, "field 'mPreviewBtn'");
  }

  /**
   * After this runs, reading any of these fields gives null until bind is called again.
   */
  @Override public void unbind(T target) {
    target.mMobileTv = null;
    target.mInsTv = null;
    target.mTick1Iv = null;
    target.mItemPhotoRl = null;
    target.mTick2Iv = null;
    target.mItemPersonalInfoRl = null;
    target.mTick3Iv = null;
    target.mItemBusinessInfoRl = null;
    target.mTick4Iv = null;
    target.mItemAccountInfoRl = null;
    target.mSpecialInstructionsIBtn = null;
    target.mQianheAgreementCb = null;
    target.mInsQianheTv = null;
    target.mPreviewBtn = null;
  }
}
