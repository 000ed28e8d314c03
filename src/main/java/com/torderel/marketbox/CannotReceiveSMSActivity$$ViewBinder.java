/*
 * Binds the single view btn_cannot_receive_sms_call_server to the target's
 * mBtnCannotReceiveSmsCallServer field, and unbind clears that field.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class CannotReceiveSMSActivity$$ViewBinder<T extends com.torderel.marketbox.CannotReceiveSMSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts to the field's declared type, so a layout view of another type fails here
    // rather than later.
    target.mBtnCannotReceiveSmsCallServer = finder.castView((View) finder.findRequiredView(source, R.id.btn_cannot_receive_sms_call_server, "field 'mBtnCannotReceiveSmsCallServer'"), R.id.btn_cannot_receive_sms_call_server, "field 'mBtnCannotReceiveSmsCallServer'");
  }

  @Override public void unbind(T target) {
    target.mBtnCannotReceiveSmsCallServer = null;
  }
}
