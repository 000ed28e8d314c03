/*
 * Handles a tap in the account-name popup list: it closes the popup and copies the chosen merchant
 * name into the account-name field.
 */
package com.torderel.marketbox.apply;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AccountNameItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantAccountInfoActivity activity;

    AccountNameItemClickListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        // The tapped position indexes merchantNames directly, so that list must be in the same
        // order as the rows the popup shows.
        activity.popupWindow.dismiss();
        activity.mAccountNameTet.setText(activity.merchantNames.get(position));
    }
}
