/*
 * Opens the bank-list page in the in-app browser, titled with the bank-list string resource.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.listener.BankListListener;
import com.torderel.marketbox.session.MaterialStore;

class BankListLinkCallback implements BankListListener {
    final MerchantAccountInfoActivity activity;

    BankListLinkCallback(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Saves the draft material under merchantInfoKey first, so the user's entries are kept
        // while the browser screen is in front.
        MaterialStore.saveMaterial(activity, activity.merchantInfoKey, activity.materialModel);
        InnerBrowserActivity.launchWithTitleAndUpdate(activity,
                "https://www.merchant-portal.example/h5/ktb2/bankList/bankList.html",
                activity.getString(R.string.haoda_bank_list),
                false, null);
    }
}
