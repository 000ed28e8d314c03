/*
 * Opens InstructionActivity with instruction type 1 at the first global layout of
 * PhotoPreviewDetailActivity, then removes itself from the decor view's tree observer.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.ViewTreeObserver;

import com.torderel.marketbox.apply.InstructionActivity;

class PreviewDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhotoPreviewDetailActivity activity;

    PreviewDetailLayoutListener(PhotoPreviewDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        activity.startActivity(new Intent(activity, InstructionActivity.class).putExtra("extra_instruction_type", 1));
        // Without this removal, every later layout pass would start another InstructionActivity.
        activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
