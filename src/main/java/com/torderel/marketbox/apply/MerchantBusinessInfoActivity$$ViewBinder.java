/*
 * Binds the activity's view fields to the views in its inflated layout and later releases them.
 * ButterKnife.bind on the activity reaches bind, which looks up each id in the source view tree,
 * casts the found view to the field's declared type and stores it on the target. unbind sets the
 * same seventeen fields back to null. bind must run after the layout has been set, and the fields
 * stay null until it has run.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

/**
 * The type parameter accepts the activity or any subclass, so one binder serves both. Every field
 * assigned here must stay non-private in the activity, or these direct assignments will not
 * compile.
 */
public class MerchantBusinessInfoActivity$$ViewBinder<T extends MerchantBusinessInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. findRequiredView throws when the id is absent from the source, and
   * castView throws when the view is not of the field's type. Both errors quote the "field '...'"
   * text, so the failure names the field. Fields assigned before a failing lookup keep their
   * views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHeaderLeftTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_header_left, "field 'mHeaderLeftTv'"), R.id.tv_header_left, "field 'mHeaderLeftTv'");
    target.mHeaderRightTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_header_right, "field 'mHeaderRightTv'"), R.id.tv_header_right, "field 'mHeaderRightTv'");
    target.mMerchantNameTet = finder.castView((View) finder.findRequiredView(source, R.id.tet_merchant_name, "field 'mMerchantNameTet'"), R.id.tet_merchant_name, "field 'mMerchantNameTet'");
    target.mTipTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'mTipTv'"), R.id.tv_tip, "field 'mTipTv'");
    target.mOneCertificateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_one_certificate, "field 'mOneCertificateTv'"), R.id.tv_one_certificate, "field 'mOneCertificateTv'");
    target.mBusinessLicenceTet = finder.castView((View) finder.findRequiredView(source, R.id.tet_business_licence, "field 'mBusinessLicenceTet'"), R.id.tet_business_licence, "field 'mBusinessLicenceTet'");
    target.mOrgStructCodeTet = finder.castView((View) finder.findRequiredView(source, R.id.tet_org_struct_code, "field 'mOrgStructCodeTet'"), R.id.tet_org_struct_code, "field 'mOrgStructCodeTet'");
    target.mTaxRegisterNumTet = finder.castView((View) finder.findRequiredView(source, R.id.tet_tax_register_num, "field 'mTaxRegisterNumTet'"), R.id.tet_tax_register_num, "field 'mTaxRegisterNumTet'");
    target.mDocumentNumsLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_document_nums, "field 'mDocumentNumsLl'"), R.id.ll_document_nums, "field 'mDocumentNumsLl'");
    target.mMerchantInfoTopLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_merchant_info_top, "field 'mMerchantInfoTopLl'"), R.id.ll_merchant_info_top, "field 'mMerchantInfoTopLl'");
    target.mAddressTet = finder.castView((View) finder.findRequiredView(source, R.id.tet_address, "field 'mAddressTet'"), R.id.tet_address, "field 'mAddressTet'");
    target.mDetailAddressTet = finder.castView((View) finder.findRequiredView(source, R.id.tet_detail_address, "field 'mDetailAddressTet'"), R.id.tet_detail_address, "field 'mDetailAddressTet'");
    // The id prefix here differs from the button-like field name. When renaming either one, keep
    // the id, this line and the activity's @Bind annotation in step.
    target.mBusinessMccSortTBtn = finder.castView((View) finder.findRequiredView(source, R.id.et_business_mcc_sort, "field 'mBusinessMccSortTBtn'"), R.id.et_business_mcc_sort, "field 'mBusinessMccSortTBtn'");
    target.mMerchantInfoBottomLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_merchant_info_bottom, "field 'mMerchantInfoBottomLl'"), R.id.ll_merchant_info_bottom, "field 'mMerchantInfoBottomLl'");
    target.mNextBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'mNextBtn'"), R.id.btn_next, "field 'mNextBtn'");
    target.mTipLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_tip, "field 'mTipLl'"), R.id.ll_tip, "field 'mTipLl'");
    target.mMerchantNameRepeatIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_merchant_name_repeat, "field 'mMerchantNameRepeatIv'"), R.id.iv_merchant_name_repeat, "field 'mMerchantNameRepeatIv'");
  }

  /**
   * Clearing every field drops the activity's references to the old view tree. After this call,
   * any use of these fields meets null.
   */
  @Override
  public void unbind(T target) {
    target.mHeaderLeftTv = null;
    target.mHeaderRightTv = null;
    target.mMerchantNameTet = null;
    target.mTipTv = null;
    target.mOneCertificateTv = null;
    target.mBusinessLicenceTet = null;
    target.mOrgStructCodeTet = null;
    target.mTaxRegisterNumTet = null;
    target.mDocumentNumsLl = null;
    target.mMerchantInfoTopLl = null;
    target.mAddressTet = null;
    target.mDetailAddressTet = null;
    target.mBusinessMccSortTBtn = null;
    target.mMerchantInfoBottomLl = null;
    target.mNextBtn = null;
    target.mTipLl = null;
    target.mMerchantNameRepeatIv = null;
  }
}
