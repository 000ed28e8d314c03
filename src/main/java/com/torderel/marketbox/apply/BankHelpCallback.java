/*
 * Responds to the bank list help action. It saves the activity's material under its
 * merchantInfoKey through MaterialStore, then opens InnerBrowserActivity on a fixed help page
 * titled with the beneficiary bank list string.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.listener.BankListListener;
import com.torderel.marketbox.session.MaterialStore;

class BankHelpCallback implements BankListListener {
    final MerchantAccountInfoActivity activity;

    BankHelpCallback(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Saving comes first so the store already holds the entered data when the browser screen
        // opens.
        MaterialStore.saveMaterial(activity, activity.merchantInfoKey, activity.materialModel);
        InnerBrowserActivity.launchWithTitleAndUpdate(
                activity,
                "https://www.payment.example/h5/cash_box_help/bankInformation.html",
                activity.getString(R.string.beneficiary_bank_list),
                false, null);
    }
}
