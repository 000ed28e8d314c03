/*
 * When its location callback fires, opens the cashbox agreement page in the in-app browser, with
 * the agreement title from the string resources.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.location.LocationCallback;

class CashboxAgreementClickListener implements LocationCallback{

    final MerchantInfoEntryFragment fragment;

    CashboxAgreementClickListener(MerchantInfoEntryFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onResult() {

        // This reads fragment.activity, so the fragment must still hold its activity when the
        // callback arrives.
        InnerBrowserActivity.startWithAutoTitle(fragment.activity,"http://www.agreement.example/3g/other/qh_agreement.html",
                fragment.getString(R.string.title_cashbox_agreement),false,null);
    }
}
