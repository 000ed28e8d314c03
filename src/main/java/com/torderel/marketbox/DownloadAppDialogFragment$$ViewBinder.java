/*
 * Binds a DownloadAppDialogFragment's view pager and two dot images to its fields by id from the
 * source view, and unbind clears the same three fields; bind has to run before the fragment reads
 * them.
 */
package com.torderel.marketbox;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class DownloadAppDialogFragment$$ViewBinder<T extends DownloadAppDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // ButterKnife's findRequiredView fails with the quoted field description when the id is
        // absent, instead of leaving the field null.
        target.mContainerVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_container, "field 'mContainerVp'"), R.id.vp_container, "field 'mContainerVp'");
        target.mDot1Iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_dot1, "field 'mDot1Iv'"), R.id.iv_dot1, "field 'mDot1Iv'");
        target.mDot2Iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_dot2, "field 'mDot2Iv'"), R.id.iv_dot2, "field 'mDot2Iv'");
    }

    @Override
    public void unbind(T target) {
        target.mContainerVp = null;
        target.mDot1Iv = null;
        target.mDot2Iv = null;
    }
}
