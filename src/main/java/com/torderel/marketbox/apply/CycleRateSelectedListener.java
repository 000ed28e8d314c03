/*
 * Selection handler for the cycle-rate picker. Selecting a position returns that CycleRateModel to
 * the caller as RESULT_OK under "bundle_material_model" and finishes PaymentClearV3Activity, the
 * same as CycleRateItemClickListener does for taps.
 */
package com.torderel.marketbox.apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.CycleRateModel;

class CycleRateSelectedListener implements AdapterView.OnItemSelectedListener {
    final PaymentClearV3Activity activity;

    CycleRateSelectedListener(PaymentClearV3Activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        VdsAgent.onItemSelected(this, adapterView, view, position, id);
        // Position indexes cycleRateModels directly, so the adapter must list the rates in the
        // same order.
        CycleRateModel cycleRateModel = activity.cycleRateModels.get(position);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("bundle_material_model", cycleRateModel));
        // Because finish follows setResult at once, the first selection event ends the screen.
        activity.finish();
    }

    /**
     * When the selection is cleared, no result is set and the screen stays open.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
