/*
 * Starts UserAccountCheckMsmAndIdCardActivity from the account-safety screen and tells it, through
 * the account_control_type extra, which password flow to run. The intent is kept in the activity's
 * intent field and then started.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;
import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.useraccount.click.DebouncedClickListener;

class AccountSafeClickListener extends DebouncedClickListener{
    final UserAccountSafeAcitvity activity;

    AccountSafeClickListener(UserAccountSafeAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.intent = new Intent(activity.getApplicationContext(), UserAccountCheckMsmAndIdCardActivity.class);
        switch (v.getId()) {
            case R.id.fl_acctivity_user_account_change:
                // The status comes from the account info cached in AuthSession: 0 selects the
                // setting_password flow, and any other status selects change_password.
                if (AuthSession.getInstance().getUserAccountInfo().getAccountStatus() == 0) {
                    activity.intent.putExtra("account_control_type", "setting_password");
                } else {
                    activity.intent.putExtra("account_control_type", "change_password");
                }
                break;
            case R.id.fl_acctivity_user_account_comeback:
                activity.intent.putExtra("account_control_type", "comeback_password");
                // The recover flow also sets the session's auto-login flag before the check screen
                // opens.
                AuthSession.getInstance().setAutoLogin(true);
                break;
        }
        activity.startActivity(activity.intent);
    }
}
