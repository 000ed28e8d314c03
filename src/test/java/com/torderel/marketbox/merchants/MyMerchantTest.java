package com.torderel.marketbox.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListView;

import com.torderel.marketbox.GuideSingleMerchantCreditActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.fragment.SubmitFragment;
import com.torderel.marketbox.fragment.WaitForModifyFragment;
import com.torderel.marketbox.mymerchant.MyMerchantActivity;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import standin.backend.BackendServer;

/**
 * My merchants: the two tabs count the rejected and the submitted merchants, a long press deletes a
 * rejected one, and the submitted tab shows the credit guide once.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMerchantTest {

    @Test
    public void tabsCountMerchantsAndALongPressDeletesARejectedOne() {
        BackendServer backend = MerchantSession.loginAgent();
        // One merchant stays submitted and the other is rejected, so each tab's title should count
        // 1.
        MerchantSession.submitMerchant(backend, "Tea House", "13700000001", "110105194912310021");
        String rejected = MerchantSession.submitMerchant(backend, "Noodle Bar", "13700000002", "110105194912310048");
        backend.auditMerchant(rejected, false, "blurred ID photo");

        MyMerchantActivity screen = Robolectric.buildActivity(MyMerchantActivity.class).setup().get();
        ActionBar bar = screen.getSupportActionBar();
        // Tab titles come from format strings with the count, and the counts arrive
        // asynchronously, so the title is polled.
        Screens.waitUntil("tab counts", () -> screen.getString(R.string.waitfor_modify_with_x_number, 1)
                .equals(String.valueOf(bar.getTabAt(0).getText())));
        assertEquals(screen.getString(R.string.submit_with_x_number, 1), String.valueOf(bar.getTabAt(1).getText()));

        ListView rejectedList = waitForModifyFragment(screen).getListView();
        Screens.waitUntil("rejected row", () -> rejectedList.getAdapter() != null && rejectedList.getAdapter().getCount() == 3);
        // The long-click listener is called directly with a null view; position 1 is the rejected
        // merchant's row.
        rejectedList.getOnItemLongClickListener().onItemLongClick(rejectedList, null, 1, rejectedList.getItemIdAtPosition(1));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the delete question.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // merchant returns null once the backend no longer holds the id.
        Screens.waitUntil("merchant deleted", () -> MerchantSession.merchant(backend, rejected) == null);
        Screens.waitUntil("count updated", () -> screen.getString(R.string.waitfor_modify_with_x_number, 0)
                .equals(String.valueOf(bar.getTabAt(0).getText())));
    }

    /** With more rejected merchants than the first page holds, a delete counts down from the server's total. */
    @Test
    public void aDeleteCountsDownFromTheServersTotal() {
        BackendServer backend = MerchantSession.loginAgent();
        // Eleven merchants are entered and each is rejected; the mobiles run from 13700000010 to
        // 13700000020, and all share one card id.
        for (int i = 0; i < 11; i++) {
            String id = MerchantSession.submitMerchant(backend, "Shop " + i, "137000000" + (10 + i), "110105194912310021");
            backend.auditMerchant(id, false, "blurred ID photo");
        }
        MyMerchantActivity screen = Robolectric.buildActivity(MyMerchantActivity.class).setup().get();
        ActionBar bar = screen.getSupportActionBar();
        ListView rejectedList = waitForModifyFragment(screen).getListView();
        // Twelve rows means ten merchants plus the two extra rows, while the title shows the
        // server total of 11.
        Screens.waitUntil("first page", () -> rejectedList.getAdapter() != null && rejectedList.getAdapter().getCount() == 12);
        assertEquals(screen.getString(R.string.waitfor_modify_with_x_number, 11), String.valueOf(bar.getTabAt(0).getText()));
        rejectedList.getOnItemLongClickListener().onItemLongClick(rejectedList, null, 1, rejectedList.getItemIdAtPosition(1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After one delete the title must read 10, which is the server total of 11 minus one and
        // not a recount of the ten rows already loaded.
        Screens.waitUntil("count updated", () -> screen.getString(R.string.waitfor_modify_with_x_number, 10)
                .equals(String.valueOf(bar.getTabAt(0).getText())));
    }

    @Test
    public void theSubmittedTabShowsTheCreditGuideOnlyOnce() {
        MerchantSession.loginAgent();
        // Nothing is stored under the guide key here, so selecting the submitted tab starts the
        // guide.
        MyMerchantActivity screen = Robolectric.buildActivity(MyMerchantActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.pager);
        pager.setCurrentItem(1);

        // Pressing next on the guide finishes it and stores "second", which the assert below reads
        // back.
        GuideSingleMerchantCreditActivity guide = Screens.follow(screen, GuideSingleMerchantCreditActivity.class);
        guide.findViewById(R.id.btn_next).performClick();
        assertTrue(guide.isFinishing());
        assertEquals("second", AppPrefs.getPrefs(screen).getString(AppPrefs.GUIDE_MERCHANT_CREDIT_KEY, ""));

        // Switching away and back selects the submitted tab again, which is where the guide would
        // be started a second time.
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        Screens.idle();
        // Every queued start is checked, and the assert fails with the intent if any of them is
        // the guide.
        for (android.content.Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNull("guide shown again", GuideSingleMerchantCreditActivity.class.getName()
                    .equals(started.getComponent().getClassName()) ? started : null);
        }
        // The tab selection stays on the submitted tab.
        assertEquals(1, screen.getSupportActionBar().getSelectedNavigationIndex());
    }

    /** A load-more that fails keeps the page number, so the next load-more asks for that page again. */
    @Test
    public void aFailedLoadMoreKeepsThePageToAskFor() throws Exception {
        BackendServer backend = MerchantSession.loginAgent();
        MerchantSession.submitMerchant(backend, "Tea House", "13700000001", "110105194912310021");
        MyMerchantActivity screen = Robolectric.buildActivity(MyMerchantActivity.class).setup().get();
        SubmitFragment submitted = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubmitFragment) {
                submitted = (SubmitFragment) f;
            }
        }
        ListView list = submitted.getListView();
        Screens.waitUntil("submitted row", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // With the backend stopped, the load-more request below cannot succeed.
        backend.stop();
        // With three rows for one merchant, position 2 is the row after it; building its view and
        // clicking it sends the load-more.
        list.getAdapter().getView(2, null, list).performClick();
        View message = submitted.getView().findViewById(R.id.tv_data_null);
        Screens.waitUntil("load-more failed", () -> message.getVisibility() == View.VISIBLE);
        // The private pageNumber is read by reflection; a value of 1 shows the failed request did
        // not advance the page.
        Field page = SubmitFragment.class.getDeclaredField("pageNumber");
        page.setAccessible(true);
        assertEquals(1, page.getInt(submitted));
    }

    private static WaitForModifyFragment waitForModifyFragment(MyMerchantActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof WaitForModifyFragment) {
                return (WaitForModifyFragment) f;
            }
        }
        throw new AssertionError("no rejected tab");
    }
}
