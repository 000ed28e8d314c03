/*
 * Opens the account-name dropdown of MerchantAccountInfoActivity when its view is clicked,
 * anchored to the tet_account_name view.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;

class AccountNameClickListener implements View.OnClickListener {
    final MerchantAccountInfoActivity activity;

    AccountNameClickListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The anchor is looked up on each click, not stored, so it is whatever view currently has
        // that id.
        activity.showAccountDropdown(activity.findViewById(R.id.tet_account_name));
    }
}
