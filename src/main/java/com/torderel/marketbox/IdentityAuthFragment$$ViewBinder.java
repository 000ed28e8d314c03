/*
 * Binds the fragment's take-picture button from the view tree in bind and clears the field in
 * unbind, so the fragment keeps no view after unbinding.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class IdentityAuthFragment$$ViewBinder<T extends IdentityAuthFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that quotes the field when btn_take_pic is missing
        // from the layout.
        target.mTakePicBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_take_pic, "field 'mTakePicBtn'"), R.id.btn_take_pic, "field 'mTakePicBtn'");
    }

    @Override public void unbind(T target) {
        target.mTakePicBtn = null;
    }
}
