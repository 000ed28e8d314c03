/*
 * Wires fourteen views of a screen into fields of a MyOppFollowActivity target (or a subclass),
 * and releases them again. bind looks up each id in the source, casts the found view to the
 * field's declared type and assigns it. unbind sets the same fields to null. bind must run before
 * the fields are used, and unbind once the views are no longer needed, so the target stops holding
 * view references.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class MyOppFollowActivity$$ViewBinder<T extends MyOppFollowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the source, ButterKnife's finder fails with
   * an error that quotes the field description, so binding stops at that view and the fields after
   * it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept in the target.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    // castView casts to the type of the receiving field, so a layout view of a different class
    // fails here rather than at its first use.
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.tv_phone, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.btn_dial, "field 'mDialBtn'");
    target.mDialBtn = finder.castView(view, R.id.btn_dial, "field 'mDialBtn'");
    view = finder.findRequiredView(source, R.id.btn_send_sms, "field 'mSendSmsBtn'");
    target.mSendSmsBtn = finder.castView(view, R.id.btn_send_sms, "field 'mSendSmsBtn'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mShopNameTv'");
    target.mShopNameTv = finder.castView(view, R.id.tv_shop_name, "field 'mShopNameTv'");
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'mPhotoBtn'");
    target.mPhotoBtn = finder.castView(view, R.id.btn_photo, "field 'mPhotoBtn'");
    view = finder.findRequiredView(source, R.id.ll_shop_photo, "field 'mShopPhotoLl'");
    target.mShopPhotoLl = finder.castView(view, R.id.ll_shop_photo, "field 'mShopPhotoLl'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.tv_addr, "field 'mAddrTv'");
    view = finder.findRequiredView(source, R.id.tv_addr_con, "field 'mAddrConTv'");
    target.mAddrConTv = finder.castView(view, R.id.tv_addr_con, "field 'mAddrConTv'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.tv_status, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.ll_modify_status, "field 'mModifyStatusLl'");
    target.mModifyStatusLl = finder.castView(view, R.id.ll_modify_status, "field 'mModifyStatusLl'");
    view = finder.findRequiredView(source, R.id.tv_add_remark, "field 'mAddRemarkTv'");
    target.mAddRemarkTv = finder.castView(view, R.id.tv_add_remark, "field 'mAddRemarkTv'");
    view = finder.findRequiredView(source, R.id.ll_remarks, "field 'mRemarksLl'");
    target.mRemarksLl = finder.castView(view, R.id.ll_remarks, "field 'mRemarksLl'");
    view = finder.findRequiredView(source, R.id.btn_upload_photo, "field 'mUploadPhotoBtn'");
    target.mUploadPhotoBtn = finder.castView(view, R.id.btn_upload_photo, "field 'mUploadPhotoBtn'");
  }

  /**
   * Clears the same fields that bind assigns, in the same order; add or remove an entry in both
   * methods together.
   */
  @Override public void unbind(T target) {
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mDialBtn = null;
    target.mSendSmsBtn = null;
    target.mShopNameTv = null;
    target.mPhotoBtn = null;
    target.mShopPhotoLl = null;
    target.mAddrTv = null;
    target.mAddrConTv = null;
    target.mStatusTv = null;
    target.mModifyStatusLl = null;
    target.mAddRemarkTv = null;
    target.mRemarksLl = null;
    target.mUploadPhotoBtn = null;
  }
}
