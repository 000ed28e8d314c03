/*
 * Binds mEtLoginPassword and mBtnNext from the views et_login_password and btn_next, and unbind
 * nulls both so the target no longer refers to them.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class CheckLoginPasswordActivity$$ViewBinder<T extends com.torderel.marketbox.CheckLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEtLoginPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_login_password, "field 'mEtLoginPassword'"), R.id.et_login_password, "field 'mEtLoginPassword'");
    // btn_next is also bound by the business-area binder; each lookup searches only this call's
    // source, so the shared id does not clash.
    target.mBtnNext = finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'"), R.id.btn_next, "field 'mBtnNext'");
  }

  @Override public void unbind(T target) {
    target.mEtLoginPassword = null;
    target.mBtnNext = null;
  }
}
