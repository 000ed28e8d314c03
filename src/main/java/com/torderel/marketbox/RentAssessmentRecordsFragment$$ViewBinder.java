/*
 * Looks up the records fragment's filter controls (a single-item drop view, a serial-or-name text
 * field and two buttons) and stores them in its fields; unbind sets all four back to null.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.DropSingleItemView;

public class RentAssessmentRecordsFragment$$ViewBinder<T extends RentAssessmentRecordsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: a missing id or a view of the wrong type stops binding with an
    // error naming the field.
    target.mDpSingleItemView = (DropSingleItemView) finder.castView((View) finder.findRequiredView(source, R.id.dp_single_item_view, "field 'mDpSingleItemView'"), R.id.dp_single_item_view, "field 'mDpSingleItemView'");
    target.mEtRentSnOrName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_rent_sn_or_name, "field 'mEtRentSnOrName'"), R.id.et_rent_sn_or_name, "field 'mEtRentSnOrName'");
    target.mBtRentFilter = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_rent_filter, "field 'mBtRentFilter'"), R.id.bt_rent_filter, "field 'mBtRentFilter'");
    // The ensure button field is filled from the bt_rent_status_person_ensure_filter id, so the
    // layout must carry that id.
    target.mBtFilterEnsure = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_rent_status_person_ensure_filter, "field 'mBtFilterEnsure'"), R.id.bt_rent_status_person_ensure_filter, "field 'mBtFilterEnsure'");
  }

  @Override
  public void unbind(T target) {
    // Code touching these fields must run only between bind and unbind.
    target.mDpSingleItemView = null;
    target.mEtRentSnOrName = null;
    target.mBtRentFilter = null;
    target.mBtFilterEnsure = null;
  }
}
