/*
 * Click listener that closes the activity given at construction. It skips the call when that
 * activity is null or already finishing, so repeated clicks call finish at most once.
 */
package com.torderel.marketbox.ui2;

import android.app.Activity;
import android.view.View;

public class FinishOnClickListener implements View.OnClickListener {

    private Activity activity;

    public FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
