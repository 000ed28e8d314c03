package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.AssessmentMethod;

/**
 * Forwards a tap to the fragment that owns the adapter, passing the method this listener was built
 * with.
 */
class AssessmentMethodClickListener2 implements View.OnClickListener {
    final AssessmentMethod method;
    final AssessmentMethodSelectedFragment.AssessmentMethodAdapter fragmentHandler;

    AssessmentMethodClickListener2(AssessmentMethodSelectedFragment.AssessmentMethodAdapter fragment, AssessmentMethod method) {
        this.fragmentHandler = fragment;
        this.method = method;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.fragmentHandler.fragment.onMethodSelected(this.method);
    }
}
