/*
 * Opens the cashbox agreement page in the in-app browser when onResult is called, using the
 * fragment's host activity and a title from the fragment's string resources.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.location.LocationCallback;

class AgreementCallback implements LocationCallback {
    final MerchantInfoEntryFragment fragment;

    AgreementCallback(MerchantInfoEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult() {
        // Fragment.getString throws on a detached fragment, so this must run while the fragment is
        // still attached.
        InnerBrowserActivity.launchWithTitleAndUpdate(fragment.activity, "http://www.cashier.example/3g/other/qh_agreement.html",
                fragment.getString(R.string.title_cashbox_agreement), false, null);
    }
}
