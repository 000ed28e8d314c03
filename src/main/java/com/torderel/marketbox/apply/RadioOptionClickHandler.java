/*
 * Click handler for one radio option in PaymentClearV3Activity's rate adapter. It passes the
 * option's fixed index and button to confirmSelection.
 */
package com.torderel.marketbox.apply;

import android.view.View;
import android.widget.RadioButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RadioOptionClickHandler implements View.OnClickListener {
    final PaymentClearV3Activity.RateAdapter adapter;
    /**
     * Fixed at construction, so it names the row the listener was built for.
     */
    final int index;
    final RadioButton button;

    RadioOptionClickHandler(PaymentClearV3Activity.RateAdapter adapter, int index,
            RadioButton button) {
        this.adapter = adapter;
        this.index = index;
        this.button = button;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Any exception from confirmSelection is printed and swallowed, so a failed selection does
        // not stop the screen.
        try {
            adapter.confirmSelection(this.index, this.button);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
