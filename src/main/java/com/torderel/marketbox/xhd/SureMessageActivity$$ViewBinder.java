/*
 * Binds five views of SureMessageActivity (real name, ID card, name error, confirm message and
 * confirm button) by id, and clears them on unbind.
 */
package com.torderel.marketbox.xhd;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class SureMessageActivity$$ViewBinder<T extends SureMessageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup throws if the view is absent from the layout or cannot be cast to the field's
     * type; the quoted text names the field in that error.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTvMessageRealName = finder.castView((View) finder.findRequiredView(source, R.id.tv_message_real_name, "field 'mTvMessageRealName'"), R.id.tv_message_real_name, "field 'mTvMessageRealName'");
        target.mTvMessageIdCard = finder.castView((View) finder.findRequiredView(source, R.id.tv_message_id_card, "field 'mTvMessageIdCard'"), R.id.tv_message_id_card, "field 'mTvMessageIdCard'");
        target.mTvNameError = finder.castView((View) finder.findRequiredView(source, R.id.tv_name_error, "field 'mTvNameError'"), R.id.tv_name_error, "field 'mTvNameError'");
        target.mTvSureMessage = finder.castView((View) finder.findRequiredView(source, R.id.tv_sure_message, "field 'mTvSureMessage'"), R.id.tv_sure_message, "field 'mTvSureMessage'");
        target.mBtnSure = finder.castView((View) finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure'"), R.id.btn_sure, "field 'mBtnSure'");
    }

    /**
     * Releases all five references; the activity must not use these views afterwards.
     */
    @Override public void unbind(T target) {
        target.mTvMessageRealName = null;
        target.mTvMessageIdCard = null;
        target.mTvNameError = null;
        target.mTvSureMessage = null;
        target.mBtnSure = null;
    }
}
