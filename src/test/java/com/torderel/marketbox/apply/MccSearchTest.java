/*
 * Opens the second-level MCC list for group G01 after logging in, waits for the group's three
 * entries, then types a keyword, presses search, and checks that only the matching entry remains
 * in both the list view and the activity's mccInfos.
 */
package com.torderel.marketbox.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The MCC list's keyword search narrows the group's entries to those that match.
 */
@RunWith(RobolectricTestRunner.class)
public class MccSearchTest {

    @Test
    public void searchShowsOnlyTheMatchingEntriesOfTheGroup() {
        ApplySession.loginAgent();
        MaterialModel draft = new MaterialModel();
        draft.setLevel("1");
        draft.setMccSortCode("G01");
        Mcc2Activity items = Robolectric.buildActivity(Mcc2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Mcc2Activity.class)
                        .putExtra("bundle_material_model", draft)
                        .putExtra("fromActivity", "MerchantBusinessInfoActivity")).setup().get();
        // The adapter is set after the screen opens, so the test waits for it and for the three
        // G01 entries before searching.
        Screens.waitUntil("group entries", () -> items.listView.getAdapter() != null && items.listView.getCount() == 3);

        // The user types into the search box, which then holds the focus.
        shadowOf(items).setCurrentFocus(items.searchEt);
        // The lower-case keyword "bak" must still match "Bakeries".
        items.searchEt.setText("bak");
        items.findViewById(R.id.btn_search).performClick();

        // The count must drop from 3 to 1, so the search has to narrow the list rather than add to
        // it.
        Screens.waitUntil("search result", () -> items.listView.getCount() == 1);
        assertEquals("Bakeries", items.mccInfos.get(0).getDescr());
    }
}
