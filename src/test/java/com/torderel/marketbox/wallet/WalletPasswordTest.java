package com.torderel.marketbox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import com.torderel.marketbox.IdentityAuthActivity;
import com.torderel.marketbox.IdentityAuthResultActivity;
import com.torderel.marketbox.MyAccountActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.SettingsActivity;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.useraccount.UserAccountAdvanceActivity;
import com.torderel.marketbox.useraccount.UserAccountAdvanceResultActivity;
import com.torderel.marketbox.useraccount.UserAccountCheckMsmAndIdCardActivity;
import com.torderel.marketbox.useraccount.UserAccountConfirmPasswordActivity;
import com.torderel.marketbox.useraccount.UserAccountInfoActivity;
import com.torderel.marketbox.useraccount.UserAccountSafeAcitvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import java.math.BigDecimal;
import java.util.Map;

import standin.backend.BackendServer;

/** Setting, changing and recovering the pay password with an SMS code, and withdrawing with it. */
@RunWith(RobolectricTestRunner.class)
public class WalletPasswordTest {

    /** No pay password yet: the balance row asks for the SMS code, then the new password. */
    @Test
    public void smsCodeThenNewPasswordSetsThePayPassword() {
        // No realNameAndCard here, so the agent has no pay password and the balance row opens the
        // SMS check rather than the balance screen.
        BackendServer backend = WalletApp.backend();
        MyAccountActivity account = WalletApp.myAccount(WalletApp.login());
        account.findViewById(R.id.fl_account_balance).performClick();
        UserAccountCheckMsmAndIdCardActivity check = Screens.follow(account, UserAccountCheckMsmAndIdCardActivity.class);

        check.findViewById(R.id.get_verify_btn).performClick();
        String code = Screens.await("SMS code", () -> backend.lastSmsCode(WalletApp.MOBILE));
        ((EditText) check.findViewById(R.id.verify_et)).setText(code);
        check.findViewById(R.id.btn_register_next).performClick();
        UserAccountConfirmPasswordActivity confirm = Screens.follow(check, UserAccountConfirmPasswordActivity.class);

        ((EditText) confirm.findViewById(R.id.user_account_confirm_password_new1)).setText("246810");
        ((EditText) confirm.findViewById(R.id.user_account_confirm_password_new2)).setText("246810");
        // Both new-password fields hold the same six digits, and the test expects the commit
        // button to be enabled by then.
        assertTrue(confirm.findViewById(R.id.user_account_confirm_password_commit).isEnabled());
        confirm.findViewById(R.id.user_account_confirm_password_commit).performClick();
        // A successful commit leads on to the balance screen; only after that is the stored hash
        // compared.
        Screens.follow(confirm, UserAccountInfoActivity.class);
        assertEquals(WalletApp.md5("246810"), WalletApp.agent(backend).get("payPassword"));
    }

    /** Settings, pay-password menu, SMS code, then old and new password change it. */
    @Test
    public void menuChangesThePayPasswordWithTheOldOne() {
        BackendServer backend = WalletApp.backend();
        // smsChecked set the old pay password to 135790, which is what the old-password field gets
        // below.
        UserAccountCheckMsmAndIdCardActivity check = smsChecked(backend, R.id.fl_acctivity_user_account_change);
        UserAccountConfirmPasswordActivity confirm = Screens.follow(check, UserAccountConfirmPasswordActivity.class);
        ((EditText) confirm.findViewById(R.id.user_account_confirm_password_old)).setText("135790");
        ((EditText) confirm.findViewById(R.id.user_account_confirm_password_new1)).setText("975310");
        ((EditText) confirm.findViewById(R.id.user_account_confirm_password_new2)).setText("975310");
        confirm.findViewById(R.id.user_account_confirm_password_commit).performClick();
        Screens.follow(confirm, UserAccountInfoActivity.class);
        assertEquals(WalletApp.md5("975310"), WalletApp.agent(backend).get("payPassword"));
    }

    /** Forgotten: the menu's recovery asks for the SMS code and the face check, then a new password. */
    @Test
    public void forgottenPayPasswordIsRecoveredWithSmsCodeAndFaceCheck() throws Exception {
        BackendServer backend = WalletApp.backend();
        // For the recovery row, passing the SMS check opens the face check rather than the
        // password screen.
        UserAccountCheckMsmAndIdCardActivity check = smsChecked(backend, R.id.fl_acctivity_user_account_comeback);
        IdentityAuthActivity auth = Screens.follow(check, IdentityAuthActivity.class);
        // Supplies a JPEG at the camera's output path and reports RESULT_OK, so the face screen
        // goes on to its check.
        WalletApp.photoOfTheAgent(auth);
        IdentityAuthResultActivity result = Screens.follow(auth, IdentityAuthResultActivity.class);
        TextView status = (TextView) result.findViewById(R.id.tv_result);
        // Waits until the result screen shows the success text, since the check is answered by the
        // backend after the screen opens.
        Screens.waitUntil("face check", () -> result.getString(R.string.authentication_success).equals(status.getText().toString()));
        result.findViewById(R.id.btn_next).performClick();
        // Results are relayed by hand, innermost first. The result screen's code and data go to
        // the face screen, then the face screen's go to the SMS check screen. Only after that does
        // the test expect the SMS check screen to open the password screen.
        shadowOf(auth).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        shadowOf(check).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        UserAccountConfirmPasswordActivity confirm = Screens.follow(check, UserAccountConfirmPasswordActivity.class);

        ((EditText) confirm.findViewById(R.id.user_account_confirm_password_new1)).setText("802468");
        ((EditText) confirm.findViewById(R.id.user_account_confirm_password_new2)).setText("802468");
        // Recovery asks for no old password, only the new one twice.
        confirm.findViewById(R.id.user_account_confirm_password_commit).performClick();
        Screens.follow(confirm, UserAccountInfoActivity.class);
        assertEquals(WalletApp.md5("802468"), WalletApp.agent(backend).get("payPassword"));
    }

    /** The amount, the confirmation and six keypad digits withdraw to the bound card. */
    @Test
    public void withdrawSendsTheAmountToTheCard() {
        BackendServer backend = WalletApp.backend();
        // Binds the card and sets pay password 135790, the same six digits the keypad enters
        // below.
        WalletApp.realNameAndCard(backend, "135790");
        backend.credit(WalletApp.NAME, "500", "commission");
        MyAccountActivity account = WalletApp.myAccount(WalletApp.login());
        account.findViewById(R.id.fl_account_balance).performClick();
        UserAccountInfoActivity info = Screens.follow(account, UserAccountInfoActivity.class);
        info.findViewById(R.id.user_account_info_context_advance).performClick();
        UserAccountAdvanceActivity advance = Screens.follow(info, UserAccountAdvanceActivity.class);

        ((EditText) advance.findViewById(R.id.et_user_account_advance_amount)).setText("120.5");
        advance.findViewById(R.id.user_account_advance_commit).performClick();
        // The commit opens a confirmation dialog; its OK then opens the keypad dialog, which
        // becomes the latest one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_advance_ok).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        // Keys 1, 3, 5, 7, 9, 0 enter 135790; the test expects the sixth key to submit the
        // withdrawal without a further button.
        for (int key : new int[]{R.id.key_1, R.id.key_3, R.id.key_5, R.id.key_7, R.id.key_9, R.id.key_0}) {
            password.findViewById(key).performClick();
        }
        Screens.follow(advance, UserAccountAdvanceResultActivity.class);
        Map<String, Object> agent = WalletApp.agent(backend);
        // compareTo ignores scale, so a stored "379.5" or "379.50" both pass, where equals would
        // reject a differing scale.
        assertEquals(0, new BigDecimal("379.50").compareTo(new BigDecimal((String) agent.get("balance"))));
        // The test expects the first wallet record to be the withdrawal, stored as a debit of
        // -120.5.
        assertEquals(0, new BigDecimal("-120.5").compareTo(new BigDecimal((String) backend.walletRecords().get(0).get("amount"))));
    }

    /** An agent with pay password 135790 opens this row of the pay-password menu and passes the SMS check. */
    private static UserAccountCheckMsmAndIdCardActivity smsChecked(BackendServer backend, int menuRow) {
        // Runs before login, because login and the Me tab load the agent's state from the backend.
        WalletApp.realNameAndCard(backend, "135790");
        MainActivity main = WalletApp.login();
        WalletApp.meTab(main);
        // The Me tab may start the pay-password screen on its own. Those starts are drained so
        // Screens.follow below finds the Settings screen that the click opens.
        WalletApp.drainStarted();
        main.findViewById(R.id.fl_about).performClick();
        SettingsActivity settings = Screens.follow(main, SettingsActivity.class);
        settings.findViewById(R.id.fl_reset_pay_password).performClick();
        UserAccountSafeAcitvity menu = Screens.follow(settings, UserAccountSafeAcitvity.class);
        menu.findViewById(menuRow).performClick();
        UserAccountCheckMsmAndIdCardActivity check = Screens.follow(menu, UserAccountCheckMsmAndIdCardActivity.class);

        check.findViewById(R.id.get_verify_btn).performClick();
        String code = Screens.await("SMS code", () -> backend.lastSmsCode(WalletApp.MOBILE));
        ((EditText) check.findViewById(R.id.verify_et)).setText(code);
        // Returns right after the click, because the next screen depends on the menu row: the
        // password screen for the change row, the face check for the recovery row.
        check.findViewById(R.id.btn_register_next).performClick();
        return check;
    }
}
