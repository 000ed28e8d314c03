/*
 * Dismisses the dialog and opens the system location settings so the user can turn location on.
 * The browser activity stays open underneath.
 */
package com.torderel.marketbox.inner.browser;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "Confirm" of the GPS dialog: opens the location settings.
 */
class LocationSettingsListener implements DialogInterface.OnClickListener {
    private final InnerBrowserActivity activity;

    LocationSettingsListener(InnerBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
