/*
 * Dialog button handler for AboutActivity that closes the dialog, re-enables checkUpdateLayout so
 * it can be tapped again, and dismisses the activity's progress indicator, whichever button was
 * pressed.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AboutDialogListener implements DialogInterface.OnClickListener{

    private final AboutActivity activity;

    AboutDialogListener(AboutActivity activity){
        this.activity = activity;
    }
    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        dialog.dismiss();
        activity.checkUpdateLayout.setEnabled(true);
        activity.dismissProgress();
    }
}
