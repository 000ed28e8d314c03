/*
 * Binds four views of the business license audit layout into the fragment's fields by ID, finding
 * each in the source and casting it to the field's type; unbind nulls the same fields so the
 * fragment keeps no views afterwards.
 */
package com.torderel.marketbox;

import android.view.View;

public class UserBusinessLicenseInfoAuditFragment$$ViewBinder<T extends com.torderel.marketbox.UserBusinessLicenseInfoAuditFragment>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails and names the quoted field when the ID is missing, so layout IDs
        // and fields must stay in step.
        view = finder.findRequiredView(source, R.id.iv_audit_status, "field 'mAuditStatusIv'");
        // castView casts the found view to the target field's declared type.
        target.mAuditStatusIv = finder.castView(view, R.id.iv_audit_status, "field 'mAuditStatusIv'");
        view = finder.findRequiredView(source, R.id.tv_audit_tip, "field 'mAuditTipTv'");
        target.mAuditTipTv = finder.castView(view, R.id.tv_audit_tip, "field 'mAuditTipTv'");
        view = finder.findRequiredView(source, R.id.tv_audit_no_passed_reason, "field 'mAuditNoPassedReasonTv'");
        target.mAuditNoPassedReasonTv = finder.castView(view, R.id.tv_audit_no_passed_reason, "field 'mAuditNoPassedReasonTv'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'mOkBtn'");
        target.mOkBtn = finder.castView(view, R.id.btn_ok, "field 'mOkBtn'");
    }

    @Override public void unbind(T target) {
        target.mAuditStatusIv = null;
        target.mAuditTipTv = null;
        target.mAuditNoPassedReasonTv = null;
        target.mOkBtn = null;
    }
}
