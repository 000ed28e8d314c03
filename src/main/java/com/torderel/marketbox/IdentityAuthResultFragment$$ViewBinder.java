/*
 * When bound, looks up the result image, result text, scores text and next button of the result
 * fragment by id and casts each to its field's type. When unbound, it nulls all four fields.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class IdentityAuthResultFragment$$ViewBinder<T extends IdentityAuthResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required. A missing id stops binding with an error that names the field,
        // and castView reports a view of the wrong type the same way. Fields are assigned in
        // order, so a failure leaves the earlier ones set.
        target.mResultIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_result, "field 'mResultIv'"), R.id.iv_result, "field 'mResultIv'");
        target.mResultTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_result, "field 'mResultTv'"), R.id.tv_result, "field 'mResultTv'");
        target.mScoresTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_scores, "field 'mScoresTv'"), R.id.tv_scores, "field 'mScoresTv'");
        target.mNextBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'mNextBtn'"), R.id.btn_next, "field 'mNextBtn'");
    }

    /**
     * Mirrors bind, so the fragment drops every view reference it got there.
     */
    @Override public void unbind(T target) {
        target.mResultIv = null;
        target.mResultTv = null;
        target.mScoresTv = null;
        target.mNextBtn = null;
    }
}
