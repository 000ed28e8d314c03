/*
 * Binds the three settings rows (reset login password, reset pay password and about) to the
 * activity's fields, reusing one view variable for every lookup. unbind nulls all three.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each row is required. If its id is missing from the layout, binding stops with an error that
    // names the field, and the rows after it stay unassigned.
    view = finder.findRequiredView(source, R.id.fl_reset_login_password, "field 'mResetLoginPasswordFl'");
    target.mResetLoginPasswordFl = finder.castView(view, R.id.fl_reset_login_password, "field 'mResetLoginPasswordFl'");
    view = finder.findRequiredView(source, R.id.fl_reset_pay_password, "field 'mResetPayPasswordFl'");
    target.mResetPayPasswordFl = finder.castView(view, R.id.fl_reset_pay_password, "field 'mResetPayPasswordFl'");
    view = finder.findRequiredView(source, R.id.fl_about, "field 'mAboutFl'");
    target.mAboutFl = finder.castView(view, R.id.fl_about, "field 'mAboutFl'");
  }

  @Override public void unbind(T target) {
    target.mResetLoginPasswordFl = null;
    target.mResetPayPasswordFl = null;
    target.mAboutFl = null;
  }
}
