/*
 * Binds the personal info screen's widgets to the activity's fields and releases them again. bind
 * resolves each view by its layout id, casts it to the field's declared type and stores it on the
 * target. unbind sets the same 19 fields back to null. ButterKnife.bind on the activity is
 * expected to run bind right after setContentView, because every lookup needs the inflated layout.
 */
package com.torderel.marketbox.apply;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.ui.TipsEditText;

public class MerchantPersonalInfoActivity$$ViewBinder<T extends MerchantPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls uses findRequiredView, which fails when the id is absent from the layout.
   * The quoted field name only labels that failure message. The view is then cast to the field's
   * type, so a layout widget of a different class also fails here and not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_id_card_ocr, "field 'mIdCardOcrIv'");
    target.mIdCardOcrIv = finder.castView(view, R.id.iv_id_card_ocr, "field 'mIdCardOcrIv'");
    view = finder.findRequiredView(source, R.id.tet_name, "field 'mNameTet'");
    target.mNameTet = finder.castView(view, R.id.tet_name, "field 'mNameTet'");
    view = finder.findRequiredView(source, R.id.tet_id_card, "field 'mIdCardTet'");
    target.mIdCardTet = finder.castView(view, R.id.tet_id_card, "field 'mIdCardTet'");
    view = finder.findRequiredView(source, R.id.tet_sn_num, "field 'mSnNumTet'");
    target.mSnNumTet = finder.castView(view, R.id.tet_sn_num, "field 'mSnNumTet'");
    view = finder.findRequiredView(source, R.id.iv_sn_scan, "field 'mSnScanIv'");
    target.mSnScanIv = finder.castView(view, R.id.iv_sn_scan, "field 'mSnScanIv'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mNextBtn'");
    target.mNextBtn = finder.castView(view, R.id.btn_next, "field 'mNextBtn'");
    view = finder.findRequiredView(source, R.id.tv_header_left, "field 'mHeaderLeftTv'");
    target.mHeaderLeftTv = finder.castView(view, R.id.tv_header_left, "field 'mHeaderLeftTv'");
    view = finder.findRequiredView(source, R.id.tv_header_right, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.tv_header_right, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.tv_identity_authentication, "field 'mIdentityAuthenticationTv'");
    target.mIdentityAuthenticationTv = finder.castView(view, R.id.tv_identity_authentication, "field 'mIdentityAuthenticationTv'");
    view = finder.findRequiredView(source, R.id.sv_root, "field 'mRootSv'");
    target.mRootSv = finder.castView(view, R.id.sv_root, "field 'mRootSv'");
    view = finder.findRequiredView(source, R.id.iv_id_card_repeat, "field 'mIdCardRepeatIv'");
    target.mIdCardRepeatIv = finder.castView(view, R.id.iv_id_card_repeat, "field 'mIdCardRepeatIv'");
    view = finder.findRequiredView(source, R.id.et_rent_sn_price, "field 'mRentSnPriceEt'");
    target.mRentSnPriceEt = finder.castView(view, R.id.et_rent_sn_price, "field 'mRentSnPriceEt'");
    // The line field is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.line_identity_authentication, "field 'mIdentityAuthenticationLine'");
    target.mIdentityAuthenticationLine = view;
    view = finder.findRequiredView(source, R.id.tet_assessment_method, "field 'mAssessmentMethodTet'");
    target.mAssessmentMethodTet = finder.castView(view, R.id.tet_assessment_method, "field 'mAssessmentMethodTet'");
    view = finder.findRequiredView(source, R.id.tv_identity_authentication_status, "field 'mIdentityAuthenticationStatusTv'");
    target.mIdentityAuthenticationStatusTv = finder.castView(view, R.id.tv_identity_authentication_status, "field 'mIdentityAuthenticationStatusTv'");
    view = finder.findRequiredView(source, R.id.rl_identity_authentication, "field 'mIdentityAuthenticationRl'");
    target.mIdentityAuthenticationRl = finder.castView(view, R.id.rl_identity_authentication, "field 'mIdentityAuthenticationRl'");
    view = finder.findRequiredView(source, R.id.tv_sn_title, "field 'mTvSnTitle'");
    target.mTvSnTitle = finder.castView(view, R.id.tv_sn_title, "field 'mTvSnTitle'");
    // The check box and its tips text are always bound, even when the activity later hides them
    // for the merchant's level.
    view = finder.findRequiredView(source, R.id.cb_haoda, "field 'mCbHaoda'");
    target.mCbHaoda = finder.castView(view, R.id.cb_haoda, "field 'mCbHaoda'");
    view = finder.findRequiredView(source, R.id.tv_haoda_tips, "field 'mTvHaodaTips'");
    target.mTvHaodaTips = finder.castView(view, R.id.tv_haoda_tips, "field 'mTvHaodaTips'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity holds no view references
   * after unbinding. A field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.mIdCardOcrIv = null;
    target.mNameTet = null;
    target.mIdCardTet = null;
    target.mSnNumTet = null;
    target.mSnScanIv = null;
    target.mNextBtn = null;
    target.mHeaderLeftTv = null;
    target.mHeaderRightTv = null;
    target.mIdentityAuthenticationTv = null;
    target.mRootSv = null;
    target.mIdCardRepeatIv = null;
    target.mRentSnPriceEt = null;
    target.mIdentityAuthenticationLine = null;
    target.mAssessmentMethodTet = null;
    target.mIdentityAuthenticationStatusTv = null;
    target.mIdentityAuthenticationRl = null;
    target.mTvSnTitle = null;
    target.mCbHaoda = null;
    target.mTvHaodaTips = null;
  }
}
