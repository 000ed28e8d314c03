/*
 * Connects three views from RegistProtocolActivity's layout to its button, web view and progress
 * bar fields. ButterKnife's findRequiredView throws if an id is missing, and the quoted field name
 * is used in that error message. castView converts each view to the field's type.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.AdvancedWebView;

public class RegistProtocolActivity$$ViewBinder<T extends RegistProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_click_signature_or_check, "field 'mBtnClickSignatureOrCheck'");
    target.mBtnClickSignatureOrCheck = finder.castView(view, R.id.btn_click_signature_or_check, "field 'mBtnClickSignatureOrCheck'");
    view = finder.findRequiredView(source, R.id.wb_signature_protocol, "field 'mWbSignatureProtocol'");
    target.mWbSignatureProtocol = finder.castView(view, R.id.wb_signature_protocol, "field 'mWbSignatureProtocol'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
  }

  /**
   * Nulls all three fields so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBtnClickSignatureOrCheck = null;
    target.mWbSignatureProtocol = null;
    target.mProgressbar = null;
  }
}
