/*
 * Wires eight views from a layout into fields of a MerchantPreviewActivity. bind looks up each
 * view by resource id in the given source, casts it to the field's type and stores it on the
 * target. unbind sets the same eight fields back to null.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

/**
 * Generic over T so subclasses of MerchantPreviewActivity bind through the same code.
 */
public class MerchantPreviewActivity$$ViewBinder<T extends MerchantPreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder; each lookup overwrites it before the cast that follows.
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is not found, so
        // binding stops at the first missing view.
        view = finder.findRequiredView(source, R.id.priority_audit_residue_degree, "field 'mPriorityAuditResidueDegree'");
        // castView converts to the field's declared type; a view of another class fails here,
        // reported with the same description.
        target.mPriorityAuditResidueDegree = finder.castView(view, R.id.priority_audit_residue_degree, "field 'mPriorityAuditResidueDegree'");
        view = finder.findRequiredView(source, R.id.ibtn_priority_audit, "field 'mIbtnPriorityAudit'");
        target.mIbtnPriorityAudit = finder.castView(view, R.id.ibtn_priority_audit, "field 'mIbtnPriorityAudit'");
        view = finder.findRequiredView(source, R.id.priority_audit_details, "field 'mPriorityAuditDetails'");
        target.mPriorityAuditDetails = finder.castView(view, R.id.priority_audit_details, "field 'mPriorityAuditDetails'");
        view = finder.findRequiredView(source, R.id.rl_priority_audit, "field 'mRlPriorityAudit'");
        target.mRlPriorityAudit = finder.castView(view, R.id.rl_priority_audit, "field 'mRlPriorityAudit'");
        view = finder.findRequiredView(source, R.id.ll_priority_audit, "field 'mLlPriorityAudit'");
        target.mLlPriorityAudit = finder.castView(view, R.id.ll_priority_audit, "field 'mLlPriorityAudit'");
        view = finder.findRequiredView(source, R.id.tv_rent_sn_price, "field 'mRentSnPriceTv'");
        target.mRentSnPriceTv = finder.castView(view, R.id.tv_rent_sn_price, "field 'mRentSnPriceTv'");
        view = finder.findRequiredView(source, R.id.tv_assessment_method, "field 'mAssessmentMethodTv'");
        target.mAssessmentMethodTv = finder.castView(view, R.id.tv_assessment_method, "field 'mAssessmentMethodTv'");
        view = finder.findRequiredView(source, R.id.tv_box_sn_or_qrcode_title, "field 'mTvBoxSnOrQrcodeTitle'");
        target.mTvBoxSnOrQrcodeTitle = finder.castView(view, R.id.tv_box_sn_or_qrcode_title, "field 'mTvBoxSnOrQrcodeTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mPriorityAuditResidueDegree = null;
        target.mIbtnPriorityAudit = null;
        target.mPriorityAuditDetails = null;
        target.mRlPriorityAudit = null;
        target.mLlPriorityAudit = null;
        target.mRentSnPriceTv = null;
        target.mAssessmentMethodTv = null;
        target.mTvBoxSnOrQrcodeTitle = null;
    }
}
