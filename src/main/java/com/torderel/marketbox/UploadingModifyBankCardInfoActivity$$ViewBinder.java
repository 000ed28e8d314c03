/*
 * Attaches the bank card result screen's views to the activity's fields: a picture, two text views
 * for result and reason, and a resubmit button. bind resolves and casts them one by one from
 * source, in the listed order. unbind sets all four fields back to null, so any later access needs
 * a fresh bind.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.NextButton;

public class UploadingModifyBankCardInfoActivity$$ViewBinder<T extends com.torderel.marketbox.UploadingModifyBankCardInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_upload_result_picture, "field 'mIvUploadResultPicture'");
    // castView checks the found view against the field's declared type, so changing the widget
    // type in the layout without changing the field makes binding fail here.
    target.mIvUploadResultPicture = finder.castView(view, R.id.iv_upload_result_picture, "field 'mIvUploadResultPicture'");
    view = finder.findRequiredView(source, R.id.tv_change_bank_card_info_result, "field 'mTvChangeBankCardInfoResult'");
    target.mTvChangeBankCardInfoResult = finder.castView(view, R.id.tv_change_bank_card_info_result, "field 'mTvChangeBankCardInfoResult'");
    view = finder.findRequiredView(source, R.id.tv_change_bank_card_info_reason, "field 'mTvChangeBankCardInfoReason'");
    target.mTvChangeBankCardInfoReason = finder.castView(view, R.id.tv_change_bank_card_info_reason, "field 'mTvChangeBankCardInfoReason'");
    view = finder.findRequiredView(source, R.id.btn_submit_reset, "field 'mBtnSubmitReset'");
    target.mBtnSubmitReset = finder.castView(view, R.id.btn_submit_reset, "field 'mBtnSubmitReset'");
  }

  @Override public void unbind(T target) {
    target.mIvUploadResultPicture = null;
    target.mTvChangeBankCardInfoResult = null;
    target.mTvChangeBankCardInfoReason = null;
    target.mBtnSubmitReset = null;
  }
}
