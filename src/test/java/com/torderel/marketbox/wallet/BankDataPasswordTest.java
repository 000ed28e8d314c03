/*
 * Drives the pay-password flow against the local backend. An agent with a real name and card is
 * set up and logged in, and the Me tab is shown. The identity-check screen is then opened directly
 * with the extras the liveness step would pass. The test fills the tails and the bank phone, reads
 * the SMS code the backend recorded, types the password twice on the next screen, and checks the
 * backend's stored value against WalletApp.md5 of it.
 */
package com.torderel.marketbox.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.useraccount.UserAccountInfoActivity;
import com.torderel.marketbox.xhd.SetAlipayPasActivity;
import com.torderel.marketbox.xhd.VerificationBaseMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * The pay-password chain after a passed liveness check: the ID and card tails, the bank phone and
 * its SMS code are checked, then the password is typed twice and set.
 */
@RunWith(RobolectricTestRunner.class)
public class BankDataPasswordTest {

    @Test
    public void bankDataThenPasswordTwiceSetsThePayPassword() {
        BackendServer backend = WalletApp.backend();
        WalletApp.realNameAndCard(backend, null);
        WalletApp.meTab(WalletApp.login());
        WalletApp.drainStarted();
        // what the liveness screen does once the face check passed: open the stand-in's validity window
        UserSession.getInstance().confirmLiveIdentify();

        // Mpssim carries the liveness score, as LivenessCheckTest reads it; 80 is above the 60
        // that test requires of a passing check.
        Intent start = new Intent(IApplication.getInstance(), VerificationBaseMessageActivity.class)
                .putExtra("account_control_type", "setting_password").putExtra("Mpssim", 80d)
                .putExtra("input_flag", "input_flag_account");
        VerificationBaseMessageActivity check = Robolectric.buildActivity(VerificationBaseMessageActivity.class, start).setup().get();
        ((EditText) check.findViewById(R.id.et_id_card_tail)).setText("011234");
        ((EditText) check.findViewById(R.id.et_bank_id_tail)).setText(WalletApp.CARD.substring(WalletApp.CARD.length() - 6));
        ((EditText) check.findViewById(R.id.et_input_bank_tel)).setText(WalletApp.MOBILE);
        // Requesting a code makes the backend record one for this phone; await keeps running the
        // looper until lastSmsCode stops returning null, for up to 20 seconds.
        check.findViewById(R.id.btn_get_verify).performClick();
        String code = Screens.await("SMS code", () -> backend.lastSmsCode(WalletApp.MOBILE));
        ((EditText) check.findViewById(R.id.et_input_verify)).setText(code);
        // The check result arrives through looper work, so the test waits for the button to become
        // enabled before clicking it.
        Screens.waitUntil("next enabled", () -> check.findViewById(R.id.btn_next).isEnabled());
        check.findViewById(R.id.btn_next).performClick();

        // follow passes over any other screens the check screen started first and opens only the
        // password screen.
        SetAlipayPasActivity password = Screens.follow(check, SetAlipayPasActivity.class);
        ((EditText) password.findViewById(R.id.et_password)).setText("864209");
        // Idling between the two entries lets the first be taken as the entry before the same text
        // goes into the same field again as the confirmation.
        Screens.idle();
        ((EditText) password.findViewById(R.id.et_password)).setText("864209");
        Screens.follow(password, UserAccountInfoActivity.class);
        // The backend is expected to hold the WalletApp.md5 form of the password, not the six
        // plain digits.
        assertEquals(WalletApp.md5("864209"), WalletApp.agent(backend).get("payPassword"));
    }
}
