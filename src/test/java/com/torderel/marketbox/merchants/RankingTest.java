/*
 * Exercises the ranking screens for a logged-in agent with one submitted merchant. The menu screen
 * opens the nationwide board. For the current month the board must show one row, a notice
 * containing "you are number 1", and a disabled right arrow. Clicking the left arrow must change
 * the title to the previous month in the asserted format, show the empty-data text and enable the
 * right arrow.
 */
package com.torderel.marketbox.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.RankingListActivity;
import com.torderel.marketbox.RankingListCountryActivity;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.backend.BackendServer;

/**
 * Rankings: the nationwide board lists this month's agents with the server's notice, and the left
 * arrow moves to last month, which has no ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void theNationwideBoardShowsThisMonthAndTheArrowsChangeMonth() {
        BackendServer backend = MerchantSession.loginAgent();
        MerchantSession.submitMerchant(backend, "Tea House", "13700000001", "110105194912310021");

        RankingListActivity menu = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        // Drains the intents started during setup, so Screens.follow below picks up the board's
        // start and not an earlier one.
        while (shadowOf(menu).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        menu.findViewById(R.id.fl_country_ranking_list).performClick();
        RankingListCountryActivity board = Screens.follow(menu, RankingListCountryActivity.class);

        ListView list = board.findViewById(R.id.lv);
        Screens.waitUntil("ranking rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(((TextView) board.findViewById(R.id.tv_notice)).getText().toString().contains("you are number 1"));
        // The board opens on the current month, which is the latest, so there is no later month to
        // move to.
        assertFalse(board.findViewById(R.id.ibtn_right_arrow).isEnabled());

        board.findViewById(R.id.ibtn_left_arrow).performClick();
        // Last month is computed with Calendar.add, which rolls the year: a run in January expects
        // December of the previous year.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(last.getTime()),
                ((TextView) board.findViewById(R.id.tv_date)).getText().toString());
        TextView noData = board.findViewById(R.id.tv_data_null);
        // Last month has no ranking data, so the board must switch to its empty-state view.
        Screens.waitUntil("no ranking last month", () -> noData.getVisibility() == View.VISIBLE);
        assertTrue(board.findViewById(R.id.ibtn_right_arrow).isEnabled());
    }
}
