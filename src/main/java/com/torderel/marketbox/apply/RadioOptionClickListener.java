/*
 * Click handler for one radio option in PaymentClearV3Activity's rate adapter. It forwards the
 * option's index and button to confirmSelection.
 */
package com.torderel.marketbox.apply;

import android.view.View;
import android.widget.RadioButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RadioOptionClickListener implements View.OnClickListener {
    final PaymentClearV3Activity.RateAdapter adapter;
    /**
     * Set once when the listener is created, so it refers to the row the listener was built for.
     */
    final int index;
    final RadioButton button;

    RadioOptionClickListener(PaymentClearV3Activity.RateAdapter adapter, int index,
            RadioButton button) {
        this.adapter = adapter;
        this.index = index;
        this.button = button;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Exceptions from confirmSelection are printed and otherwise ignored, so a failed
        // selection does not crash the click.
        try {
            adapter.confirmSelection(this.index, this.button);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
