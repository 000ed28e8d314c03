/*
 * One-shot layout listener for TakePhotoTempletActivity. Once the window has been laid out, it
 * opens InstructionActivity with extra_instruction_type 1.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.ViewTreeObserver;

class InstructionLaunchListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TakePhotoTempletActivity activity;

    InstructionLaunchListener(TakePhotoTempletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.startActivity(new Intent(activity, InstructionActivity.class).putExtra("extra_instruction_type",
                1));
        // Global layout fires on every layout pass, and removing the listener here keeps the
        // instruction screen from being launched again.
        activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
