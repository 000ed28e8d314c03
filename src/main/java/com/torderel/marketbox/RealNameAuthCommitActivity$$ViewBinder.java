/*
 * Binds five views of a RealNameAuthCommitActivity to its fields by resource id, and clears the
 * same fields on unbind.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class RealNameAuthCommitActivity$$ViewBinder<T extends RealNameAuthCommitActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the id is not found in source, using the quoted field name
        // in its message. castView then casts to the field's declared type, so a layout that does
        // not match fails here.
        view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
        target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
        view = finder.findRequiredView(source, R.id.progress_tv, "field 'mProgressTv'");
        target.mProgressTv = finder.castView(view, R.id.progress_tv, "field 'mProgressTv'");
        view = finder.findRequiredView(source, R.id.tv_error, "field 'mTvError'");
        target.mTvError = finder.castView(view, R.id.tv_error, "field 'mTvError'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
        target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    }

    @Override public void unbind(T target) {

        // Nulls every field that bind sets, so the target stops holding the views. bind must run
        // again before they are used.
        target.mProgressBar = null;
        target.mStatus = null;
        target.mProgressTv = null;
        target.mTvError = null;
        target.mBtnBack = null;

    }
}
