/*
 * Drives the merchant type screen with Robolectric, logging an agent in before each test. The
 * shared openTypeScreen helper walks from the opened-merchant screen through the fast register
 * button and waits for the type screen's data to load. The tests then type a mobile and click the
 * merchant item. An eleven-digit mobile reaches the hub with that mobile and level "2", and the
 * draft is stored once the hub pauses. A ten-digit mobile leaves the item disabled, starts nothing
 * and stores nothing.
 */
package com.torderel.marketbox.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torderel.marketbox.OpenedActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Type and mobile. From the opened-merchant screen's fast register, an 11-digit mobile and
 * a type open the hub with a draft for that mobile; a short mobile is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantTypeTest {

    @Before
    public void login() {
        // Runs before every test so each one starts with an agent session; the returned backend is
        // not kept in this class.
        ApplySession.loginAgent();
    }

    @Test
    public void mobileAndTypeOpenTheHubWithADraft() {
        MerchantTypeActivity type = openTypeScreen();
        type.mMobileTet.setText("13812345678");
        type.mMerchantItem.performClick();

        Intent hubIntent = Screens.nextStarted(type);
        ActivityController<MerchantInfoEntryActivity> hub =
                Robolectric.buildActivity(MerchantInfoEntryActivity.class, hubIntent).setup();
        MaterialModel material = hub.get().getMaterial();
        assertEquals("13812345678", material.getMobile());
        assertEquals("2", material.getLevel());

        // The store is read only after pause, so the hub is expected to write the draft at that
        // point rather than on setup.
        hub.pause();
        MaterialModel draft = MaterialStore.loadMaterial("13812345678");
        assertNotNull(draft);
        assertEquals("2", draft.getLevel());
    }

    @Test
    public void shortMobileIsRefused() {
        MerchantTypeActivity type = openTypeScreen();
        // Ten digits, one short of the eleven used above, so the item must already be disabled
        // before the click.
        type.mMobileTet.setText("1381234567");
        assertTrue(!type.mMerchantItem.isEnabled());
        type.mMerchantItem.performClick();

        // Lets queued main-looper work run, so a late start or tip text would show up before the
        // assertions below.
        Screens.idle();
        assertNull(shadowOf(type).getNextStartedActivity());
        assertEquals(type.getString(R.string.format_error_mobile),
                type.mMobileTet.getTipsView().getText().toString());
        assertNull(MaterialStore.loadMaterial("1381234567"));
    }

    /** Opened-merchant screen -> fast register -> type screen, once the amount rates are in. */
    static MerchantTypeActivity openTypeScreen() {
        OpenedActivity opened = Robolectric.buildActivity(OpenedActivity.class,
                new Intent().putExtra("extra_enter_merchant_explain", "")).setup().get();
        opened.findViewById(R.id.btn_fast_register).performClick();
        MerchantTypeActivity type = Screens.follow(opened, MerchantTypeActivity.class);
        // waitUntil polls until the flag is set, so the visibility check that follows does not
        // race the amount-rate request.
        Screens.waitUntil("amount rates", () -> type.hasMerchantInfo);
        assertEquals(View.VISIBLE, type.mMerchantItem.getVisibility());
        return type;
    }
}
