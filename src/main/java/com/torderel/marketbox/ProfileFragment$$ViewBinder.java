/*
 * Wires the views of an inflated profile layout into a ProfileFragment's fields, and clears them
 * again. bind looks up each view on source by resource id through the Finder, casts it to the
 * field's type and assigns it. unbind nulls the same nine fields so the fragment stops holding its
 * views. bind needs the layout to exist first.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so every listed view must exist in the layout.
        view = finder.findRequiredView(source, R.id.iv_profile_qr_code, "field 'mProfileQrCodeIv'");
        // castView converts the found view to the field's declared type and reports the same
        // description if the view is of another type.
        target.mProfileQrCodeIv = finder.castView(view, R.id.iv_profile_qr_code, "field 'mProfileQrCodeIv'");
        view = finder.findRequiredView(source, R.id.tv_real_name, "field 'mRealNameTv'");
        target.mRealNameTv = finder.castView(view, R.id.tv_real_name, "field 'mRealNameTv'");
        view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'mInviteCodeTv'");
        target.mInviteCodeTv = finder.castView(view, R.id.tv_invite_code, "field 'mInviteCodeTv'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mMobileTv'");
        target.mMobileTv = finder.castView(view, R.id.tv_mobile, "field 'mMobileTv'");
        view = finder.findRequiredView(source, R.id.tv_distribution_certificate, "field 'mDistributionCertificateTv'");
        target.mDistributionCertificateTv = finder.castView(view, R.id.tv_distribution_certificate, "field 'mDistributionCertificateTv'");
        view = finder.findRequiredView(source, R.id.tv_app_download, "field 'mAppDownloadTv'");
        target.mAppDownloadTv = finder.castView(view, R.id.tv_app_download, "field 'mAppDownloadTv'");
        view = finder.findRequiredView(source, R.id.tv_profile_info, "field 'mProfileInfoTv'");
        target.mProfileInfoTv = finder.castView(view, R.id.tv_profile_info, "field 'mProfileInfoTv'");
        view = finder.findRequiredView(source, R.id.ll_invite_info, "field 'mInviteInfoLl'");
        target.mInviteInfoLl = finder.castView(view, R.id.ll_invite_info, "field 'mInviteInfoLl'");
        view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
        // mLine1 is assigned without castView, so any View type is accepted here.
        target.mLine1 = view;
    }

    @Override public void unbind(T target) {
        // After this, the fields must not be read until bind runs again.
        target.mProfileQrCodeIv = null;
        target.mRealNameTv = null;
        target.mInviteCodeTv = null;
        target.mMobileTv = null;
        target.mDistributionCertificateTv = null;
        target.mAppDownloadTv = null;
        target.mProfileInfoTv = null;
        target.mInviteInfoLl = null;
        target.mLine1 = null;
    }
}
