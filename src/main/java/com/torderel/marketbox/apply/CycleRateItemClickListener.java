/*
 * Item-click handler for the cycle-rate list. The tapped rate goes back to the calling screen as
 * the activity result, and PaymentClearV3Activity closes.
 */
package com.torderel.marketbox.apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.CycleRateModel;

class CycleRateItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentClearV3Activity activity;

    CycleRateItemClickListener(PaymentClearV3Activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position is used directly as an index into cycleRateModels, so the adapter must hold the
        // same rates in the same order; a position past the end throws.
        CycleRateModel cycleRateModel = activity.cycleRateModels.get(position);
        // The rate is returned with RESULT_OK under the extra key "bundle_material_model".
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("bundle_material_model", cycleRateModel));
        activity.finish();
    }
}
