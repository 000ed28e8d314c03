/*
 * Fills the three label fields of a CommonItemView from the views under source and clears them in
 * unbind. Each id is looked up and cast to TextView, and a missing or wrong-typed view throws, so
 * every field is non-null after bind returns.
 */
package com.torderel.marketbox.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class CommonItemView$$ViewBinder<T extends CommonItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_item_left, "field 'mItemLeftTv'");
        target.mItemLeftTv = finder.castView(view, R.id.tv_item_left, "field 'mItemLeftTv'");
        view = finder.findRequiredView(source, R.id.tv_item_middle, "field 'mItemMiddleTv'");
        target.mItemMiddleTv = finder.castView(view, R.id.tv_item_middle, "field 'mItemMiddleTv'");
        view = finder.findRequiredView(source, R.id.tv_item_right, "field 'mItemRightTv'");
        target.mItemRightTv = finder.castView(view, R.id.tv_item_right, "field 'mItemRightTv'");
    }

    @Override
    public void unbind(T target) {
        // The label setters and getters would fail on these null fields after unbind.
        target.mItemLeftTv = null;
        target.mItemMiddleTv = null;
        target.mItemRightTv = null;
    }
}
