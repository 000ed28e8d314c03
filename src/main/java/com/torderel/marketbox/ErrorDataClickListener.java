/*
 * Click handler for the error-data screen that always finishes the activity. When the activity is
 * not in modify mode, it first starts MerchantInfoEntryActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.apply.MerchantInfoEntryActivity;

class ErrorDataClickListener implements View.OnClickListener {
    private final ErrorDataActivity activity;

    ErrorDataClickListener(ErrorDataActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        if (!activity.isModify) {
            Intent intent = new Intent(activity, MerchantInfoEntryActivity.class);
            // If a MerchantInfoEntryActivity is already in the task, this flag closes the
            // activities above it instead of stacking another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }

        activity.finish();
    }
}
