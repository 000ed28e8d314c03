/*
 * Opens the trading-record or advance screen when one of those two entries on the account-info
 * screen is tapped, through DebouncedClickListener's onDebouncedClick.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;
import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.useraccount.click.DebouncedClickListener;

class AccountInfoClickListener extends DebouncedClickListener{
    final UserAccountInfoActivity activity;

    AccountInfoClickListener(UserAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.user_account_info_context_trading_record:
                intent = new Intent(activity, UserAccountRecordActivity.class);
                break;
            case R.id.user_account_info_context_advance:
                intent = new Intent(activity, UserAccountAdvanceActivity.class);
                // The advance screen gets the activity's realNameAuth under the extra key
                // mRealNameAuthModel, while the record screen gets no extras.
                intent.putExtra("mRealNameAuthModel", activity.realNameAuth);
                break;
        }
        activity.startActivity(intent);
    }
}
