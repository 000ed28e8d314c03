/*
 * Binds a method row's four text views (name, free-rent explanation, rent cycle and rent standard)
 * to the holder's fields through ButterKnife's Finder, and clears them again on unbind.
 */
package com.torderel.marketbox.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class AssessmentMethodSelectedFragment$ViewHolder$$ViewBinder<T extends AssessmentMethodSelectedFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view is required, so a row layout without any one of these ids fails at bind time
        // with the quoted field name.
        view = finder.findRequiredView(source, R.id.tv_method_name, "field 'mMethodNameTv'");
        target.mMethodNameTv = (TextView) finder.castView(view, R.id.tv_method_name, "field 'mMethodNameTv'");
        view = finder.findRequiredView(source, R.id.tv_free_rent_explain, "field 'mFreeRentExplainTv'");
        target.mFreeRentExplainTv = (TextView) finder.castView(view, R.id.tv_free_rent_explain, "field 'mFreeRentExplainTv'");
        view = finder.findRequiredView(source, R.id.tv_rent_cycle, "field 'mRentCycleTv'");
        target.mRentCycleTv = (TextView) finder.castView(view, R.id.tv_rent_cycle, "field 'mRentCycleTv'");
        view = finder.findRequiredView(source, R.id.tv_rent_standard, "field 'mRentStandardTv'");
        target.mRentStandardTv = (TextView) finder.castView(view, R.id.tv_rent_standard, "field 'mRentStandardTv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder holds no view, so any use of these fields before the next bind
        // sees null.
        target.mMethodNameTv = null;
        target.mFreeRentExplainTv = null;
        target.mRentCycleTv = null;
        target.mRentStandardTv = null;
    }
}
