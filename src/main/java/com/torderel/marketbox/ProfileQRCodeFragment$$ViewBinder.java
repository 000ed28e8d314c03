/*
 * Connects ProfileQRCodeFragment's five view fields to the views of an inflated layout and
 * releases them again. bind looks up each id in source and assigns the cast view to the matching
 * field of target. unbind clears the same five fields, so bind must run before the fields are
 * read, and unbind runs once the views are gone.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ProfileQRCodeFragment$$ViewBinder<T extends com.torderel.marketbox.ProfileQRCodeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: if the id is absent from source, the Finder fails with a
        // message naming the field instead of leaving it null.
        view = finder.findRequiredView(source, R.id.tv_real_name, "field 'mRealNameTv'");
        target.mRealNameTv = finder.castView(view, R.id.tv_real_name, "field 'mRealNameTv'");
        view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'mInviteCodeTv'");
        target.mInviteCodeTv = finder.castView(view, R.id.tv_invite_code, "field 'mInviteCodeTv'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mMobileTv'");
        target.mMobileTv = finder.castView(view, R.id.tv_mobile, "field 'mMobileTv'");
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mQRCodeIv'");
        target.mQRCodeIv = finder.castView(view, R.id.iv_qr_code, "field 'mQRCodeIv'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
        target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
    }

    @Override
    public void unbind(T target) {
        target.mRealNameTv = null;
        target.mInviteCodeTv = null;
        target.mMobileTv = null;
        target.mQRCodeIv = null;
        target.mAvatarIv = null;
    }
}
