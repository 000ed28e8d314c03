/*
 * Click handler for one row of AssessmentMethodSelectedFragment's adapter. It reports the click to
 * VdsAgent, then passes that row's AssessmentMethod to the fragment that owns the adapter.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.AssessmentMethod;

class AssessmentMethodClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction, so each row needs its own listener that carries its own method.
     */
    final AssessmentMethod method;
    final AssessmentMethodSelectedFragment.AssessmentMethodAdapter adapter;

    AssessmentMethodClickListener2(AssessmentMethodSelectedFragment.AssessmentMethodAdapter adapter,
            AssessmentMethod method) {
        this.adapter = adapter;
        this.method = method;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.fragment.onMethodSelected(this.method);
    }
}
