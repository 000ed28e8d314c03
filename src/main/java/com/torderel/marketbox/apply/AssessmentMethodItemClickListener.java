package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.model.AssessmentMethod;

/**
 * Passes the tapped assessment method to the owning fragment through access$4900.
 */
class AssessmentMethodItemClickListener implements View.OnClickListener {
    final AssessmentMethodSelectedFragment.ItemListener listener;
    final AssessmentMethod method;

    AssessmentMethodItemClickListener(final AssessmentMethodSelectedFragment.ItemListener listener, final AssessmentMethod method) {
        this.listener = listener;
        this.method = method;
    }

    @Override
    public void onClick(View v) {
        // 选择评估方案
        AssessmentMethodSelectedFragment.access$4900(this.listener.fragment, this.method);
    }
}
