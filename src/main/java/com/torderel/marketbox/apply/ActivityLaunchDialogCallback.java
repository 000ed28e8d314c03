/*
 * Dialog button callback that, on the negative button, opens the given activity class for the
 * merchant being entered.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

class ActivityLaunchDialogCallback extends MaterialDialog.ButtonCallback {
    final MerchantInfoEntryFragment fragment;
    final Class activityClass;

    ActivityLaunchDialogCallback(final MerchantInfoEntryFragment fragment, final Class activityClass) {
        super();
        this.fragment = fragment;
        this.activityClass = activityClass;
    }

    @Override
    public void onNegative(final MaterialDialog dialog) {
        final Intent intent = new Intent(this.fragment.activity, this.activityClass);
        // The material's mobile number is sent as extra_merchant_info_key, so the activity needs a
        // material before the dialog appears.
        intent.putExtra("extra_merchant_info_key",
                this.fragment.activity.getMaterial().getMobile());
        this.fragment.startActivity(intent);
    }
}
