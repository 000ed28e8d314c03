/*
 * Closes the instruction screen by finishing the activity when its done control is clicked.
 */
package com.torderel.marketbox.apply;

import android.view.View;

class InstructionDoneListener implements View.OnClickListener {
    final InstructionActivity activity;

    InstructionDoneListener(InstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
