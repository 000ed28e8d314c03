/*
 * Binds the assessment method fragment's remark text and its method list to their layout views
 * through ButterKnife's Finder, and clears both fields again on unbind.
 */
package com.torderel.marketbox.apply;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class AssessmentMethodSelectedFragment$$ViewBinder<T extends AssessmentMethodSelectedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is not in the layout,
        // and castView fails the same way if the view has another type.
        view = finder.findRequiredView(source, R.id.tv_assessment_method_remark, "field 'mAssessmentMethodRemarkTv'");
        target.mAssessmentMethodRemarkTv = (TextView) finder.castView(view, R.id.tv_assessment_method_remark, "field 'mAssessmentMethodRemarkTv'");
        view = finder.findRequiredView(source, R.id.rv_assessment_method, "field 'mAssessmentMethodRv'");
        target.mAssessmentMethodRv = (RecyclerView) finder.castView(view, R.id.rv_assessment_method, "field 'mAssessmentMethodRv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the fragment keeps no views once its view is gone.
        target.mAssessmentMethodRemarkTv = null;
        target.mAssessmentMethodRv = null;
    }
}
