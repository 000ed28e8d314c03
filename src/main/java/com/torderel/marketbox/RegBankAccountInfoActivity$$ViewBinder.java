/*
 * Attaches the views of a bank account registration screen to fields of RegBankAccountInfoActivity
 * and detaches them again. bind looks up each view by its resource ID in the given source, casts
 * it to the field's declared type and stores it on the target; unbind sets the same nine fields
 * back to null. bind must run before the activity reads these fields, and after unbind they stay
 * null until bind runs again.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.CommonItemView;
import com.torderel.marketbox.ui.NextButton;

public class RegBankAccountInfoActivity$$ViewBinder<T extends RegBankAccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // into castView.
    View view;
    // findRequiredView throws an exception naming the quoted field when the ID is absent from the
    // source, so binding stops at the first missing view and fields assigned before it stay set.
    view = finder.findRequiredView(source, R.id.bank_account_opener_merchant, "field 'mBankAccountOpenerMerchant'");
    target.mBankAccountOpenerMerchant = finder.castView(view, R.id.bank_account_opener_merchant, "field 'mBankAccountOpenerMerchant'");
    view = finder.findRequiredView(source, R.id.bank_card_num, "field 'mBankCardNum'");
    target.mBankCardNum = finder.castView(view, R.id.bank_card_num, "field 'mBankCardNum'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.bank_pcc, "field 'mBankPccTv'");
    target.mBankPccTv = finder.castView(view, R.id.bank_pcc, "field 'mBankPccTv'");
    view = finder.findRequiredView(source, R.id.tv_bank_branch, "field 'mBankBranchTv'");
    target.mBankBranchTv = finder.castView(view, R.id.tv_bank_branch, "field 'mBankBranchTv'");
    view = finder.findRequiredView(source, R.id.tv_photo, "field 'mPhotoTv'");
    target.mPhotoTv = finder.castView(view, R.id.tv_photo, "field 'mPhotoTv'");
    view = finder.findRequiredView(source, R.id.iv_take_photo, "field 'mTakePhotoIv'");
    target.mTakePhotoIv = finder.castView(view, R.id.iv_take_photo, "field 'mTakePhotoIv'");
    view = finder.findRequiredView(source, R.id.next, "field 'mNextBtn'");
    target.mNextBtn = finder.castView(view, R.id.next, "field 'mNextBtn'");
    // castView throws if the found view cannot be cast to the type declared for the field, again
    // naming the field in the message.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mCommitBtn'");
    target.mCommitBtn = finder.castView(view, R.id.btn_commit, "field 'mCommitBtn'");
  }

  @Override public void unbind(T target) {
    // Clearing every field lets the activity drop its view references; reading any of them after
    // unbind yields null.
    target.mBankAccountOpenerMerchant = null;
    target.mBankCardNum = null;
    target.mBankName = null;
    target.mBankPccTv = null;
    target.mBankBranchTv = null;
    target.mPhotoTv = null;
    target.mTakePhotoIv = null;
    target.mNextBtn = null;
    target.mCommitBtn = null;
  }
}
