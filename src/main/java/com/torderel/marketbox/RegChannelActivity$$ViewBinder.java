/*
 * Connects the channel-number screen's three views to RegChannelActivity: bind finds each by
 * resource ID in the source and casts it into the matching field, and unbind nulls those fields.
 * If a lookup fails, fields bound before it stay set.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.NextButton;

public class RegChannelActivity$$ViewBinder<T extends RegChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_channel_no, "field 'mEtChannelNo'");
    target.mEtChannelNo = finder.castView(view, R.id.et_channel_no, "field 'mEtChannelNo'");
    view = finder.findRequiredView(source, R.id.btn_recommend_next, "field 'mBtnRecommendNext'");
    target.mBtnRecommendNext = finder.castView(view, R.id.btn_recommend_next, "field 'mBtnRecommendNext'");
    view = finder.findRequiredView(source, R.id.iv_qr_code_scan, "field 'mQrCodeScanIv'");
    target.mQrCodeScanIv = finder.castView(view, R.id.iv_qr_code_scan, "field 'mQrCodeScanIv'");
  }

  @Override public void unbind(T target) {
    // After this the three fields are null, so activity code that uses them must run only between
    // bind and unbind.
    target.mEtChannelNo = null;
    target.mBtnRecommendNext = null;
    target.mQrCodeScanIv = null;
  }
}
