package com.torderel.marketbox.tabs;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.SettingsActivity;
import com.torderel.marketbox.main.MainActivity;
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
}
