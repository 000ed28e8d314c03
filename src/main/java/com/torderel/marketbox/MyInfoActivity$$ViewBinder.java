/*
 * Looks up sixteen views of the profile screen by resource id and assigns them to fields of the
 * target activity. Among them are text fields for account, identity, bank and invite data, an auth
 * button and tips, and business details with an add button. bind reads every id from the given
 * source, so the layout must already contain all of them. unbind nulls the same sixteen fields, so
 * the pair must stay in step when a field is added or removed.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single local view, and the same id feeds both the find and the cast. A
   * missing id or a mismatched view type stops binding at that line, and fields set by earlier
   * lines keep their views.
   */
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in error messages, so it should match the field it describes.
    view = finder.findRequiredView(source, R.id.tv_info_status, "field 'mTvInfoStatus'");
    target.mTvInfoStatus = finder.castView(view, R.id.tv_info_status, "field 'mTvInfoStatus'");
    view = finder.findRequiredView(source, R.id.login_account, "field 'mLoginAccount'");
    target.mLoginAccount = finder.castView(view, R.id.login_account, "field 'mLoginAccount'");
    view = finder.findRequiredView(source, R.id.user_mobile, "field 'mUserMobile'");
    target.mUserMobile = finder.castView(view, R.id.user_mobile, "field 'mUserMobile'");
    view = finder.findRequiredView(source, R.id.real_name, "field 'mRealName'");
    target.mRealName = finder.castView(view, R.id.real_name, "field 'mRealName'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'mIdCard'");
    target.mIdCard = finder.castView(view, R.id.id_card, "field 'mIdCard'");
    view = finder.findRequiredView(source, R.id.proxy_name, "field 'mProxyName'");
    target.mProxyName = finder.castView(view, R.id.proxy_name, "field 'mProxyName'");
    view = finder.findRequiredView(source, R.id.bank_card_id, "field 'mBankCardId'");
    target.mBankCardId = finder.castView(view, R.id.bank_card_id, "field 'mBankCardId'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.branch_name, "field 'mBranchName'");
    target.mBranchName = finder.castView(view, R.id.branch_name, "field 'mBranchName'");
    view = finder.findRequiredView(source, R.id.invite_code, "field 'mInviteCode'");
    target.mInviteCode = finder.castView(view, R.id.invite_code, "field 'mInviteCode'");
    view = finder.findRequiredView(source, R.id.tv_device_auth_tips, "field 'mTvDeviceAuthTips'");
    target.mTvDeviceAuthTips = finder.castView(view, R.id.tv_device_auth_tips, "field 'mTvDeviceAuthTips'");
    // This id is bound like every text field here, and castView decides whether the view fits the
    // field's button type.
    view = finder.findRequiredView(source, R.id.btn_auth, "field 'mBtnAuth'");
    target.mBtnAuth = finder.castView(view, R.id.btn_auth, "field 'mBtnAuth'");
    view = finder.findRequiredView(source, R.id.business_name, "field 'mBusinessName'");
    target.mBusinessName = finder.castView(view, R.id.business_name, "field 'mBusinessName'");
    view = finder.findRequiredView(source, R.id.business_licence, "field 'mBusinessLicence'");
    target.mBusinessLicence = finder.castView(view, R.id.business_licence, "field 'mBusinessLicence'");
    view = finder.findRequiredView(source, R.id.btn_company_info_add, "field 'mCompanyInfoAddBtn'");
    target.mCompanyInfoAddBtn = finder.castView(view, R.id.btn_company_info_add, "field 'mCompanyInfoAddBtn'");
    // This is the last lookup; any new bound field needs its own find-and-cast pair here and a
    // matching null in unbind.
    view = finder.findRequiredView(source, R.id.rl_business_info, "field 'mBusinessInfoRl'");
    target.mBusinessInfoRl = finder.castView(view, R.id.rl_business_info, "field 'mBusinessInfoRl'");
  }

  /**
   * Clears each field that bind set, in the same order, so the activity holds no views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvInfoStatus = null;
    target.mLoginAccount = null;
    target.mUserMobile = null;
    target.mRealName = null;
    target.mIdCard = null;
    target.mProxyName = null;
    target.mBankCardId = null;
    target.mBankName = null;
    target.mBranchName = null;
    target.mInviteCode = null;
    target.mTvDeviceAuthTips = null;
    target.mBtnAuth = null;
    target.mBusinessName = null;
    target.mBusinessLicence = null;
    target.mCompanyInfoAddBtn = null;
    target.mBusinessInfoRl = null;
  }
}
