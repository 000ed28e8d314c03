/*
 * Looks up the required ImageView with id qrhaoda and stores it in the activity's mQrhaoda field;
 * unbind clears that field again.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class SubmitResultSuccessActivity$$ViewBinder<T extends SubmitResultSuccessActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the view is absent from the layout.
        view = finder.findRequiredView(source, R.id.qrhaoda, "field 'mQrhaoda'");
        target.mQrhaoda = finder.castView(view, R.id.qrhaoda, "field 'mQrhaoda'");
    }

    @Override
    public void unbind(T target) {
        target.mQrhaoda = null;
    }
}
