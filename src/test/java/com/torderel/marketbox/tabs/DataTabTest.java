/*
 * Logs in, switches to the Data tab at index 1 and waits until the performance response has set
 * the compare rate to "0%". It then checks the empty-state board and the applied count, and
 * follows the ranking link to the activity it starts.
 */
package com.torderel.marketbox.tabs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.RankingListActivity;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Data tab: this month's performance from user_performance, and the link to the rankings.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTabTest {

    /**
     * Runs before each test so that login has a backend to answer it.
     */
    @Before
    public void startBackend() {
        TabsApp.backend();
    }

    @Test
    public void showsThisMonthsPerformanceAndOpensTheRankings() {
        MainActivity main = TabsApp.login();
        TabsApp.selectTab(main, 1);
        TextView rate = Screens.await("data tab", () -> main.findViewById(R.id.tv_compare_rate));
        // The wait covers the time before the response arrives, when the field shows other text;
        // contentEquals compares the CharSequence without converting it first.
        Screens.waitUntil("performance", () -> "0%".contentEquals(rate.getText()));
        // A new agent has no merchants yet: the zero board shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_zero_board).getVisibility());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_num_of_applied)).getText().toString());

        main.findViewById(R.id.tv_ranking_list).performClick();
        assertEquals(RankingListActivity.class.getName(),
                Screens.nextStarted(main).getComponent().getClassName());
    }
}
