/*
 * Links the name and ID-card entry screen to RegInfoAcitivity, storing four views found by
 * resource ID into its fields on bind and clearing them on unbind.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.NextButton;

public class RegInfoAcitivity$$ViewBinder<T extends RegInfoAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.et_name, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'mIdCardEt'");
    target.mIdCardEt = finder.castView(view, R.id.et_id_card, "field 'mIdCardEt'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    // The quoted field name is used only in the exception ButterKnife throws when btn_commit is
    // absent or cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
  }

  @Override public void unbind(T target) {
    // These nulls mirror the four assignments in bind; a field added there needs a matching line
    // here, or its view stays referenced.
    target.mNameEt = null;
    target.mIdCardEt = null;
    target.mBtnNext = null;
    target.mBtnCommit = null;
  }
}
