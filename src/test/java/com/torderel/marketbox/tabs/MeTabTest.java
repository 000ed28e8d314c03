/*
 * Checks the Me tab at index 2 after login. Name and invite number fill from the responses, and
 * the about row starts Settings. The redirect to set a pay password happens once and only once,
 * however often the user leaves the tab and comes back.
 */
package com.torderel.marketbox.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.SettingsActivity;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.useraccount.UserAccountCheckMsmAndIdCardActivity;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Me tab: the agent's name and number from the real-name query, and the way to Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void startBackend() {
        TabsApp.backend();
    }

    @Test
    public void showsNameAndNumberAndOpensSettings() {
        MainActivity main = TabsApp.login();
        TabsApp.selectTab(main, 2);
        TextView name = Screens.await("me tab", () -> main.findViewById(R.id.tv_real_name));
        Screens.waitUntil("name", () -> TabsApp.NAME.contentEquals(name.getText()));
        assertEquals(TabsApp.MOBILE, ((TextView) main.findViewById(R.id.tv_invite_code)).getText().toString());

        main.findViewById(R.id.fl_about).performClick();
        assertEquals(SettingsActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    /** An account without a pay password is sent to set one, once, when the Me tab comes back. */
    @Test
    public void accountWithoutPayPasswordIsSentToSetOneOnce() {
        MainActivity main = TabsApp.login();
        // Both the account info in UserSession and the real-name text are waited for, so both
        // responses are in before the tab is left and entered again.
        Screens.waitUntil("account info", () -> UserSession.getInstance().getAccountInfo() != null);
        TabsApp.selectTab(main, 2);
        Screens.waitUntil("real-name info", () -> TabsApp.NAME.contentEquals(((TextView) main.findViewById(R.id.tv_real_name)).getText()));
        TabsApp.selectTab(main, 0);
        TabsApp.selectTab(main, 2);
        Intent check = null;
        // Drains every activity started so far; a second check screen fails the assertNull, and if
        // none was started, check stays null and the line after the loop throws
        // NullPointerException.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (UserAccountCheckMsmAndIdCardActivity.class.getName().equals(i.getComponent().getClassName())) {
                assertNull("opened twice", check);
                check = i;
            }
        }
        assertEquals(UserAccountCheckMsmAndIdCardActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("setting_password", check.getStringExtra("account_control_type"));

        TabsApp.selectTab(main, 0);
        TabsApp.selectTab(main, 2);
        // A further return to the tab must start no activity at all, not merely no second check
        // screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
