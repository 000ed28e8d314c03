/*
 * Once a location result arrives, saves the activity's current material under its material key,
 * then opens the in-app browser on the beneficiary bank list help page.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.location.LocationCallback;
import com.torderel.marketbox.session.MaterialStore;

class BankHelpListener implements LocationCallback {
    final MerchantAccountInfoActivity activity;

    BankHelpListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        // Saved before the browser starts, so the entered fields are stored before another
        // activity takes the foreground.
        MaterialStore.saveMaterial(activity, activity.materialKey, activity.materialModel);
        InnerBrowserActivity.startWithAutoTitle(activity, "https://help.example/h5/cash_box_help/bankInformation.html",
                activity.getString(R.string.beneficiary_bank_list), false, null);
    }
}
