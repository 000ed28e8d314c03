/*
 * Fills mBankcardNumEt, mCancelBtn and mOkBtn from the views edittext, cancel and ok, and unbind
 * sets all three to null.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class CardNumActivity$$ViewBinder<T extends com.torderel.marketbox.CardNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The generic id edittext does not match the field name, so the quoted field label is what
    // names this binding in a lookup or cast error.
    target.mBankcardNumEt = finder.castView((View) finder.findRequiredView(source, R.id.edittext, "field 'mBankcardNumEt'"), R.id.edittext, "field 'mBankcardNumEt'");
    target.mCancelBtn = finder.castView((View) finder.findRequiredView(source, R.id.cancel, "field 'mCancelBtn'"), R.id.cancel, "field 'mCancelBtn'");
    target.mOkBtn = finder.castView((View) finder.findRequiredView(source, R.id.ok, "field 'mOkBtn'"), R.id.ok, "field 'mOkBtn'");
  }

  @Override public void unbind(T target) {
    target.mBankcardNumEt = null;
    target.mCancelBtn = null;
    target.mOkBtn = null;
  }
}
