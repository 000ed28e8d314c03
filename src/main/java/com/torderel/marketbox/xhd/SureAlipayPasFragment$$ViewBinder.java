/*
 * Binds the password field, the description and the error text of SureAlipayPasFragment by id, and
 * clears them on unbind.
 */
package com.torderel.marketbox.xhd;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class SureAlipayPasFragment$$ViewBinder<T extends SureAlipayPasFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // PasswordTextWatcher reads mEtPassword and mTvErrorDes, so both must be bound before its
        // first callback.
        target.mEtPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'"), R.id.et_password, "field 'mEtPassword'");
        target.mTvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'"), R.id.tv_desc, "field 'mTvDesc'");
        target.mTvErrorDes = finder.castView((View) finder.findRequiredView(source, R.id.tv_error_des, "field 'mTvErrorDes'"), R.id.tv_error_des, "field 'mTvErrorDes'");
    }

    /**
     * After unbind these fields are null, and any watcher or callback that touches them then would
     * fail.
     */
    @Override public void unbind(T target) {
        target.mEtPassword = null;
        target.mTvDesc = null;
        target.mTvErrorDes = null;
    }
}
