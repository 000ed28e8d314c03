/*
 * Binds the single list view of SetEmergencyContactNumberActivity by id, and clears it on unbind.
 */
package com.torderel.marketbox.xhd;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class SetEmergencyContactNumberActivity$$ViewBinder<T extends SetEmergencyContactNumberActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Fails with an error naming contactListView if common_lv_list is absent from the layout
        // or has the wrong type.
        target.contactListView = finder.castView((View) finder.findRequiredView(source, R.id.common_lv_list, "field 'contactListView'"), R.id.common_lv_list, "field 'contactListView'");
    }

    @Override public void unbind(T target) {
        target.contactListView = null;
    }
}
