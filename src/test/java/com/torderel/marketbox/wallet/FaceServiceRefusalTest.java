package com.torderel.marketbox.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.xhd.SureMessageActivity;
import com.torderel.marketbox.xhd.YTHTActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.face.FaceServer;

/**
 * The face service refusing to open a session (the request is signed with a key it does not
 * accept) ends the liveness check as failed: the agent is sent back to confirm name and ID.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceServiceRefusalTest {

    @Test
    public void refusedSessionSendsTheAgentBackAsNotPassed() {
        WalletApp.backend();
        FaceServer face = FaceServer.startLocal("YOUR_ACCESS_ID", "a-key-the-app-does-not-have");

        Intent start = new Intent(IApplication.getInstance(), YTHTActivity.class)
                .putExtra("realName", "Zhang San").putExtra("cardId", "110101199001011234")
                .putExtra("account_control_type", "setting_password").putExtra("input_flag", "input_flag_account");
        YTHTActivity ytht = Robolectric.buildActivity(YTHTActivity.class, start).setup().get();

        SureMessageActivity back = Screens.follow(ytht, SureMessageActivity.class);
        assertEquals(1, back.getIntent().getIntExtra("title_name", -1));
        assertEquals("Zhang San", back.getIntent().getStringExtra("real_name"));
        assertEquals(0, face.sessions().size());
    }
}
