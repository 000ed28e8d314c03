/*
 * Copies the left and right label views of a Common2ItemView into its fields, and unbind clears
 * them. A missing id or a view of the wrong type throws during bind, so both fields are set once
 * it returns.
 */
package com.torderel.marketbox.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class Common2ItemView$$ViewBinder<T extends Common2ItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_item_left, "field 'mItemLeftTv'");
        target.mItemLeftTv = finder.castView(view, R.id.tv_item_left, "field 'mItemLeftTv'");
        view = finder.findRequiredView(source, R.id.tv_item_right, "field 'mItemRightTv'");
        target.mItemRightTv = finder.castView(view, R.id.tv_item_right, "field 'mItemRightTv'");
    }

    @Override
    public void unbind(T target) {
        // The label setters need these fields, so they cannot be called after unbind.
        target.mItemLeftTv = null;
        target.mItemRightTv = null;
    }
}
