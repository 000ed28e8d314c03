/*
 * Click listener that, after the tracking agent records the click, moves focus to the inner edit
 * text of a MaterialInfoEditText.
 */
package com.torderel.marketbox.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FocusRequestClickListener implements View.OnClickListener {
    final MaterialInfoEditText editText;

    FocusRequestClickListener(MaterialInfoEditText editText) {
        this.editText = editText;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        editText.editText.requestFocus();
    }
}
