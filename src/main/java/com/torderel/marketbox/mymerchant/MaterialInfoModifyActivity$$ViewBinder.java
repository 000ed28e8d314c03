/*
 * Connects the views of the merchant material editing screen to fields of its activity, as a
 * ButterKnife view binder. bind looks up 45 view ids in the given source and confirms each one
 * exists. It casts each view to the type of the field it fills, then stores it on the target.
 * unbind sets the same 45 fields back to null. bind must therefore run before the activity reads
 * any of these fields, and after unbind every one of them is null again.
 */
package com.torderel.marketbox.mymerchant;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoButton;
import com.torderel.marketbox.ui.MaterialInfoEditText;

/**
 * T is generic so one binder serves the activity and any subclass of it. Because this class writes
 * the target's fields directly from outside it, none of those fields can be private.
 */
public class MaterialInfoModifyActivity$$ViewBinder<T extends MaterialInfoModifyActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The finder controls where ids are looked up, and source is the object it searches. Lookups run
   * strictly top to bottom with nothing undone on failure. If one id is missing or has the wrong
   * type, the exception leaves every earlier field assigned and every later field untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, since each found view is only needed until the next
    // cast or direct assignment.
    View view;
    // findRequiredView throws instead of returning null when the layout lacks the id. The quoted
    // field text only feeds that error message, so keep it in step with the field name if the
    // field is renamed.
    view = finder.findRequiredView(source, R.id.mobile, "field 'mMobile'");
    // castView's return type is inferred from the field it is assigned to, so the check is against
    // whatever type mMobile has in the activity. A layout element of another type fails here with
    // the same description.
    target.mMobile = finder.castView(view, R.id.mobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.personal_name, "field 'mPersonalName'");
    target.mPersonalName = finder.castView(view, R.id.personal_name, "field 'mPersonalName'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'mIdcard'");
    target.mIdcard = finder.castView(view, R.id.idcard, "field 'mIdcard'");
    view = finder.findRequiredView(source, R.id.sn, "field 'mSn'");
    target.mSn = finder.castView(view, R.id.sn, "field 'mSn'");
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'mMerchantName'");
    target.mMerchantName = finder.castView(view, R.id.tv_merchant_name, "field 'mMerchantName'");
    view = finder.findRequiredView(source, R.id.merchant_type, "field 'mMerchantType'");
    target.mMerchantType = finder.castView(view, R.id.merchant_type, "field 'mMerchantType'");
    view = finder.findRequiredView(source, R.id.payclear_info, "field 'mPayClearInfo'");
    target.mPayClearInfo = finder.castView(view, R.id.payclear_info, "field 'mPayClearInfo'");
    view = finder.findRequiredView(source, R.id.mcc_sort, "field 'mMccSort'");
    target.mMccSort = finder.castView(view, R.id.mcc_sort, "field 'mMccSort'");
    view = finder.findRequiredView(source, R.id.regions_address, "field 'mRegionsAddress'");
    target.mRegionsAddress = finder.castView(view, R.id.regions_address, "field 'mRegionsAddress'");
    view = finder.findRequiredView(source, R.id.business_address, "field 'mBusinessAddress'");
    target.mBusinessAddress = finder.castView(view, R.id.business_address, "field 'mBusinessAddress'");
    // Every pair below follows the same find-then-cast pattern. A new bound view needs both a pair
    // here and a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.bankAccountOpenerSp, "field 'mBankAccountOpenerSp'");
    target.mBankAccountOpenerSp = finder.castView(view, R.id.bankAccountOpenerSp, "field 'mBankAccountOpenerSp'");
    view = finder.findRequiredView(source, R.id.bank_opener_namelayout, "field 'mBankOpenerNamelayout'");
    target.mBankOpenerNamelayout = finder.castView(view, R.id.bank_opener_namelayout, "field 'mBankOpenerNamelayout'");
    view = finder.findRequiredView(source, R.id.bank_card_num, "field 'mBankCardNum'");
    target.mBankCardNum = finder.castView(view, R.id.bank_card_num, "field 'mBankCardNum'");
    view = finder.findRequiredView(source, R.id.bank_pcc, "field 'mBankPcc'");
    target.mBankPcc = finder.castView(view, R.id.bank_pcc, "field 'mBankPcc'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.branch_name, "field 'mBranchName'");
    target.mBranchName = finder.castView(view, R.id.branch_name, "field 'mBranchName'");
    view = finder.findRequiredView(source, R.id.view_photo, "field 'mViewPhoto'");
    target.mViewPhoto = finder.castView(view, R.id.view_photo, "field 'mViewPhoto'");
    view = finder.findRequiredView(source, R.id.phototips, "field 'mPhototips'");
    target.mPhototips = finder.castView(view, R.id.phototips, "field 'mPhototips'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_view_photo, "field 'mViewPhotoTv'");
    target.mViewPhotoTv = finder.castView(view, R.id.tv_view_photo, "field 'mViewPhotoTv'");
    view = finder.findRequiredView(source, R.id.tv_unbind_sn, "field 'mUnbindSnTv'");
    target.mUnbindSnTv = finder.castView(view, R.id.tv_unbind_sn, "field 'mUnbindSnTv'");
    view = finder.findRequiredView(source, R.id.ll_personal_info, "field 'mLlPersonalInfo'");
    target.mLlPersonalInfo = finder.castView(view, R.id.ll_personal_info, "field 'mLlPersonalInfo'");
    view = finder.findRequiredView(source, R.id.ll_business_info, "field 'mLlBusinessInfo'");
    target.mLlBusinessInfo = finder.castView(view, R.id.ll_business_info, "field 'mLlBusinessInfo'");
    view = finder.findRequiredView(source, R.id.ll_account_info, "field 'mLlAccountInfo'");
    target.mLlAccountInfo = finder.castView(view, R.id.ll_account_info, "field 'mLlAccountInfo'");
    view = finder.findRequiredView(source, R.id.business_licence, "field 'mBusinessLicence'");
    target.mBusinessLicence = finder.castView(view, R.id.business_licence, "field 'mBusinessLicence'");
    view = finder.findRequiredView(source, R.id.org_struct_code, "field 'mOrgStructCode'");
    target.mOrgStructCode = finder.castView(view, R.id.org_struct_code, "field 'mOrgStructCode'");
    view = finder.findRequiredView(source, R.id.tax_register_num, "field 'mTaxRegisterNum'");
    target.mTaxRegisterNum = finder.castView(view, R.id.tax_register_num, "field 'mTaxRegisterNum'");
    view = finder.findRequiredView(source, R.id.view_type, "field 'mViewType'");
    target.mViewType = finder.castView(view, R.id.view_type, "field 'mViewType'");
    view = finder.findRequiredView(source, R.id.payclear_type, "field 'mPayclearType'");
    target.mPayclearType = finder.castView(view, R.id.payclear_type, "field 'mPayclearType'");
    view = finder.findRequiredView(source, R.id.merchantinfo_enter_spe_rl, "field 'mSpeInstructionsRl'");
    target.mSpeInstructionsRl = finder.castView(view, R.id.merchantinfo_enter_spe_rl, "field 'mSpeInstructionsRl'");
    view = finder.findRequiredView(source, R.id.tv_specialinstructions, "field 'mSpeInstructionsTv'");
    target.mSpeInstructionsTv = finder.castView(view, R.id.tv_specialinstructions, "field 'mSpeInstructionsTv'");
    // The joint-merchant row, its button and its text are three separate lookups, so each id must
    // be present in the layout for bind to finish.
    view = finder.findRequiredView(source, R.id.rl_bank_joint_merchant, "field 'mBankJointMerchantRl'");
    target.mBankJointMerchantRl = finder.castView(view, R.id.rl_bank_joint_merchant, "field 'mBankJointMerchantRl'");
    view = finder.findRequiredView(source, R.id.ibtn_bank_joint_merchant, "field 'mBankJointMerchantBtn'");
    target.mBankJointMerchantBtn = finder.castView(view, R.id.ibtn_bank_joint_merchant, "field 'mBankJointMerchantBtn'");
    view = finder.findRequiredView(source, R.id.tv_bank_joint_merchant, "field 'mBankJointMerchantTv'");
    target.mBankJointMerchantTv = finder.castView(view, R.id.tv_bank_joint_merchant, "field 'mBankJointMerchantTv'");
    view = finder.findRequiredView(source, R.id.tv_one_certificate, "field 'mOneCertificateTv'");
    target.mOneCertificateTv = finder.castView(view, R.id.tv_one_certificate, "field 'mOneCertificateTv'");
    // Unlike most fields, this one is stored as the plain View without castView. No type check
    // runs, so any kind of view with this id is accepted.
    view = finder.findRequiredView(source, R.id.line_one_certificate, "field 'mOneCertificateLine'");
    target.mOneCertificateLine = view;
    view = finder.findRequiredView(source, R.id.ibtn_special_instructions, "field 'mSpecialinstructionsBtn'");
    target.mSpecialinstructionsBtn = finder.castView(view, R.id.ibtn_special_instructions, "field 'mSpecialinstructionsBtn'");
    view = finder.findRequiredView(source, R.id.tv_identity_authentication, "field 'mIdentityAuthenticationTv'");
    target.mIdentityAuthenticationTv = finder.castView(view, R.id.tv_identity_authentication, "field 'mIdentityAuthenticationTv'");
    view = finder.findRequiredView(source, R.id.rent_sn_price, "field 'mRentSnPrice'");
    target.mRentSnPrice = finder.castView(view, R.id.rent_sn_price, "field 'mRentSnPrice'");
    // Like mOneCertificateLine, this is assigned without a cast, so only the presence of the id is
    // checked.
    view = finder.findRequiredView(source, R.id.line_identity_authentication, "field 'mIdentityAuthenticationLine'");
    target.mIdentityAuthenticationLine = view;
    view = finder.findRequiredView(source, R.id.assessment_method, "field 'mAssessmentMethod'");
    target.mAssessmentMethod = finder.castView(view, R.id.assessment_method, "field 'mAssessmentMethod'");
    view = finder.findRequiredView(source, R.id.tv_identity_authentication_status, "field 'mIdentityAuthenticationStatusTv'");
    target.mIdentityAuthenticationStatusTv = finder.castView(view, R.id.tv_identity_authentication_status, "field 'mIdentityAuthenticationStatusTv'");
    view = finder.findRequiredView(source, R.id.rl_identity_authentication, "field 'mIdentityAuthenticationRl'");
    target.mIdentityAuthenticationRl = finder.castView(view, R.id.rl_identity_authentication, "field 'mIdentityAuthenticationRl'");
    // This is the last lookup, and it runs only if all 44 earlier ones succeeded.
    view = finder.findRequiredView(source, R.id.iv_sn_scan, "field 'mIvSnScan'");
    target.mIvSnScan = finder.castView(view, R.id.iv_sn_scan, "field 'mIvSnScan'");
  }

  /**
   * Clears the same 45 fields that bind sets, in the same order, so the activity drops its
   * references to the views. It touches neither the finder nor the views themselves. A second call
   * is harmless because it only writes nulls.
   */
  @Override public void unbind(T target) {
    target.mMobile = null;
    target.mPersonalName = null;
    target.mIdcard = null;
    target.mSn = null;
    target.mMerchantName = null;
    target.mMerchantType = null;
    target.mPayClearInfo = null;
    target.mMccSort = null;
    target.mRegionsAddress = null;
    target.mBusinessAddress = null;
    target.mBankAccountOpenerSp = null;
    target.mBankOpenerNamelayout = null;
    target.mBankCardNum = null;
    target.mBankPcc = null;
    target.mBankName = null;
    target.mBranchName = null;
    target.mViewPhoto = null;
    target.mPhototips = null;
    target.mRootLayout = null;
    target.mScrollView = null;
    target.mViewPhotoTv = null;
    target.mUnbindSnTv = null;
    target.mLlPersonalInfo = null;
    target.mLlBusinessInfo = null;
    target.mLlAccountInfo = null;
    target.mBusinessLicence = null;
    target.mOrgStructCode = null;
    target.mTaxRegisterNum = null;
    target.mViewType = null;
    target.mPayclearType = null;
    target.mSpeInstructionsRl = null;
    target.mSpeInstructionsTv = null;
    target.mBankJointMerchantRl = null;
    target.mBankJointMerchantBtn = null;
    target.mBankJointMerchantTv = null;
    target.mOneCertificateTv = null;
    target.mOneCertificateLine = null;
    target.mSpecialinstructionsBtn = null;
    target.mIdentityAuthenticationTv = null;
    target.mRentSnPrice = null;
    target.mIdentityAuthenticationLine = null;
    target.mAssessmentMethod = null;
    target.mIdentityAuthenticationStatusTv = null;
    target.mIdentityAuthenticationRl = null;
    // Any field added to bind must also be nulled here, or the activity keeps its reference to
    // that view after unbinding.
    target.mIvSnScan = null;
  }
}
