/*
 * Forwards every click on its view to the activity's refreshBalance() and keeps no state of its
 * own.
 */
package com.torderel.marketbox.useraccount;

import android.view.View;

class RefreshBalanceClickListener implements View.OnClickListener {
    final UserAccountAdvanceActivity activity;

    RefreshBalanceClickListener(UserAccountAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshBalance();
    }
}
