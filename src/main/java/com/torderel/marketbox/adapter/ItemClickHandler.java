/*
 * Click handler for an assessment row that forwards the clicked record's list index and model to
 * the adapter's item listener.
 */
package com.torderel.marketbox.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.AssessmentSimpleModel;

class ItemClickHandler implements View.OnClickListener {

    final AssessmentAdapter adapter;
    final int position;
    final AssessmentSimpleModel model;

    ItemClickHandler(AssessmentAdapter adapter, int position, AssessmentSimpleModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent sees the click first. The listener is then read from the adapter at click time,
        // so a listener set later replaces the one used here.
        VdsAgent.onClick(this, v);
        adapter.listener.onItemClick(position, model);
    }
}
