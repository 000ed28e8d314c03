/*
 * Fills H5TestActivity's URL field and test button from the given source, and unbind sets both
 * back to null.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class H5TestActivity$$ViewBinder<T extends com.torderel.marketbox.H5TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent, and castView
    // turns the view into the field's type.
    view = finder.findRequiredView(source, R.id.et_url, "field 'mEtUrl'");
    target.mEtUrl = finder.castView(view, R.id.et_url, "field 'mEtUrl'");
    view = finder.findRequiredView(source, R.id.bt_test, "field 'mBtTest'");
    target.mBtTest = finder.castView(view, R.id.bt_test, "field 'mBtTest'");
  }

  @Override public void unbind(T target) {
    target.mEtUrl = null;
    target.mBtTest = null;
  }
}
