/*
 * Button handler for the rate-intro dialog that RateIntroClickListener builds. Pressing the button
 * only dismisses the dialog.
 */
package com.torderel.marketbox.apply;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final RateIntroClickListener parentListener;

    DialogDismissClickListener(RateIntroClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored, so every button wired to this listener acts the same.
        VdsAgent.onClick(this, dialogInterface, i);
        dialogInterface.dismiss();
    }
}
