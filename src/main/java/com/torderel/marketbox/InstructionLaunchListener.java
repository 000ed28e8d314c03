/*
 * One-shot layout listener for PhotoPreviewDetailActivity. On the first global layout it opens
 * InstructionActivity with extra_instruction_type 1.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.ViewTreeObserver;

import com.torderel.marketbox.apply.InstructionActivity;

class InstructionLaunchListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final PhotoPreviewDetailActivity activity;

    InstructionLaunchListener(PhotoPreviewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.startActivity(new Intent(activity, InstructionActivity.class).putExtra("extra_instruction_type", 1));
        // Unregistering here keeps later layout passes from starting the instructions again.
        activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
