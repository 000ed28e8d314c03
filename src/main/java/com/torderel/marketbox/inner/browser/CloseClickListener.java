/*
 * Finishes the browser activity when the view it is attached to is clicked. It keeps the activity
 * it was given and does nothing else.
 */
package com.torderel.marketbox.inner.browser;

import android.view.View;

/**
 * The toolbar's close icon: leaves the browser.
 */
class CloseClickListener implements View.OnClickListener {
    private final InnerBrowserActivity activity;

    CloseClickListener(InnerBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
