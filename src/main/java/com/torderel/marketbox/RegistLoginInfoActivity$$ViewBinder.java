/*
 * Binds three view fields of a RegistLoginInfoActivity target from a layout source and nulls them
 * on unbind. Each lookup goes through findRequiredView, so a layout missing any of the three ids
 * makes bind throw instead of leaving a null field.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class RegistLoginInfoActivity$$ViewBinder<T extends com.torderel.marketbox.RegistLoginInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_account, "field 'mLoginAccount'");
    target.mLoginAccount = finder.castView(view, R.id.login_account, "field 'mLoginAccount'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'mLoginPassword'");
    target.mLoginPassword = finder.castView(view, R.id.login_password, "field 'mLoginPassword'");
    // The id btn_register_next is also bound by RegistActivity's binder, and each binder looks it
    // up only in the source it receives.
    view = finder.findRequiredView(source, R.id.btn_register_next, "field 'mBtnRegisterNext'");
    target.mBtnRegisterNext = finder.castView(view, R.id.btn_register_next, "field 'mBtnRegisterNext'");
  }

  /**
   * Nulling these fields stops the target from keeping the views reachable.
   */
  @Override public void unbind(T target) {
    target.mLoginAccount = null;
    target.mLoginPassword = null;
    target.mBtnRegisterNext = null;
  }
}
