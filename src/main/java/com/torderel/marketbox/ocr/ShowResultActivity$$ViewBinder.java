/*
 * Connects each bound field of ShowResultActivity to its view by resource id, and clears them
 * again on unbind. bind looks up every view with findRequiredView, which fails with the quoted
 * field description when the id is absent from the layout. It then casts the view to the field's
 * declared type. unbind sets the same eleven fields to null, so the activity stops holding the
 * views.
 */
package com.torderel.marketbox.ocr;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class ShowResultActivity$$ViewBinder<T extends ShowResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup. Each find/cast pair must pass the same
    // id and description, or an error would name the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_ocr_id_card_pic, "field 'mOcrIdCardPicIv'");
    target.mOcrIdCardPicIv = finder.castView(view, R.id.iv_ocr_id_card_pic, "field 'mOcrIdCardPicIv'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.et_name, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'mIdCardEt'");
    target.mIdCardEt = finder.castView(view, R.id.et_id_card, "field 'mIdCardEt'");
    view = finder.findRequiredView(source, R.id.ll_ocr_id_card, "field 'mOcrIdCardLl'");
    target.mOcrIdCardLl = finder.castView(view, R.id.ll_ocr_id_card, "field 'mOcrIdCardLl'");
    view = finder.findRequiredView(source, R.id.iv_bank_logo, "field 'mBankLogoIv'");
    target.mBankLogoIv = finder.castView(view, R.id.iv_bank_logo, "field 'mBankLogoIv'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mBankNameTv'");
    target.mBankNameTv = finder.castView(view, R.id.tv_bank_name, "field 'mBankNameTv'");
    view = finder.findRequiredView(source, R.id.et_bank_card, "field 'mBankCardEt'");
    target.mBankCardEt = finder.castView(view, R.id.et_bank_card, "field 'mBankCardEt'");
    // ll_ocr_bank_card is assigned to a RelativeLayout field, while ll_ocr_id_card goes to a
    // LinearLayout. castView casts to the field's type, so the layout must keep those view types.
    view = finder.findRequiredView(source, R.id.ll_ocr_bank_card, "field 'mOcrBankCardLl'");
    target.mOcrBankCardLl = finder.castView(view, R.id.ll_ocr_bank_card, "field 'mOcrBankCardLl'");
    view = finder.findRequiredView(source, R.id.tv_confirm_tip, "field 'mConfirmTipTv'");
    target.mConfirmTipTv = finder.castView(view, R.id.tv_confirm_tip, "field 'mConfirmTipTv'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn'");
    target.mConfirmBtn = finder.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'");
    view = finder.findRequiredView(source, R.id.iv_ocr_bank_card_pic, "field 'mOcrBankCardPicIv'");
    target.mOcrBankCardPicIv = finder.castView(view, R.id.iv_ocr_bank_card_pic, "field 'mOcrBankCardPicIv'");
  }

  /**
   * Must null exactly the fields that bind assigns; any binding added above needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.mOcrIdCardPicIv = null;
    target.mNameEt = null;
    target.mIdCardEt = null;
    target.mOcrIdCardLl = null;
    target.mBankLogoIv = null;
    target.mBankNameTv = null;
    target.mBankCardEt = null;
    target.mOcrBankCardLl = null;
    target.mConfirmTipTv = null;
    target.mConfirmBtn = null;
    target.mOcrBankCardPicIv = null;
  }
}
