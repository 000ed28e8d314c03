/*
 * Binds three views of SetEmergencyContactActivity into its fields by resource id, and clears them
 * on unbind.
 */
package com.torderel.marketbox.xhd;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class SetEmergencyContactActivity$$ViewBinder<T extends SetEmergencyContactActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if a view is missing, and castView throws if the view does not fit
     * the field type, so layout and fields must match. The quoted strings only name the field in
     * that error.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.contactListView = finder.castView((View) finder.findRequiredView(source, R.id.common_lv_list, "field 'contactListView'"), R.id.common_lv_list, "field 'contactListView'");
        target.letterListView = finder.castView((View) finder.findRequiredView(source, R.id.contact_ll_right_search, "field 'letterListView'"), R.id.contact_ll_right_search, "field 'letterListView'");
        target.overlay = finder.castView((View) finder.findRequiredView(source, R.id.overlay, "field 'overlay'"), R.id.overlay, "field 'overlay'");
    }

    /**
     * Nulling the fields releases the views; the target must not use them after unbind.
     */
    @Override public void unbind(T target) {
        target.contactListView = null;
        target.letterListView = null;
        target.overlay = null;
    }
}
