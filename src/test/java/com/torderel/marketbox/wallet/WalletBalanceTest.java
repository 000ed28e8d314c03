package com.torderel.marketbox.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.torderel.marketbox.MyAccountActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.useraccount.UserAccountInfoActivity;
import com.torderel.marketbox.useraccount.UserAccountRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** The balance screen and the paged trade records behind it. */
@RunWith(RobolectricTestRunner.class)
public class WalletBalanceTest {

    @Test
    public void balanceShowsTheWalletAndRecordsListItsFlows() {
        BackendServer backend = WalletApp.backend();
        // Puts a pay password hash into the agent's record so the balance row goes straight to the
        // balance screen; with no pay password it opens the SMS check instead, as
        // WalletPasswordTest shows.
        WalletApp.agent(backend).put("payPassword", "e14fcd72fc01736928c70c08a0328de5");
        // Twelve credits in all: 1234.5 plus eleven of 1 gives 1245.5, which the screen should
        // show as "1245" and ".50".
        backend.credit(WalletApp.NAME, "1234.5", "commission May");
        for (int i = 0; i < 11; i++) {
            backend.credit(WalletApp.NAME, "1", "bonus " + i);
        }
        MyAccountActivity account = WalletApp.myAccount(WalletApp.login());
        account.findViewById(R.id.fl_account_balance).performClick();
        UserAccountInfoActivity info = Screens.follow(account, UserAccountInfoActivity.class);

        TextView integer = (TextView) info.findViewById(R.id.user_account_info_main_money_int);
        // Polls because the balance arrives from the backend after the screen opens; the fraction
        // is read only once the whole part has shown up.
        Screens.waitUntil("balance", () -> "1245".equals(integer.getText().toString()));
        assertEquals(".50", ((TextView) info.findViewById(R.id.user_account_info_main_money_float)).getText().toString());

        info.findViewById(R.id.user_account_info_context_trading_record).performClick();
        UserAccountRecordActivity records = Screens.follow(info, UserAccountRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.trans_record_lv);
        // The test expects the first page to hold 10 of the 12 records, and onLoadMore to fetch
        // the remaining 2.
        Screens.waitUntil("first page", () -> rows(list) == 10);
        records.onLoadMore();
        Screens.waitUntil("second page", () -> rows(list) == 12);
    }

    private static int rows(ListView list) {
        // The adapter's count includes any header and footer views the list adds, so they are
        // subtracted to count only records; before an adapter is set there are 0 rows.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
