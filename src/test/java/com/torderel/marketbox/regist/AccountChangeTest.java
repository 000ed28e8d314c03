/*
 * Covers three account flows against a local BackendServer that is reset before each test. A
 * forgotten password is reset from the login screen through the SMS code step, then used to log
 * in. A logged-in user's mobile is changed after a login password check and an SMS code. Three
 * code requests in a row turn the code button into a link to the no-SMS help page, whose call
 * button starts a dial intent with a tel: URI.
 */
package com.torderel.marketbox.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.torderel.marketbox.CannotReceiveSMSActivity;
import com.torderel.marketbox.CheckLoginPasswordActivity;
import com.torderel.marketbox.FindPasswrodActivity;
import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.RegistActivity;
import com.torderel.marketbox.UploadingModifyBankCardInfoActivity;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * Reset password, change of mobile and the no-SMS help, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        // reset runs before every test, so each test starts from the server's reset state.
        backend = BackendServer.startLocal();
        backend.reset();
    }

    /** Login's forgot link -> code -> new password (change_password) -> login with it. */
    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        // This user's mobile, 13900139000, is the number the reset code is requested for below.
        backend.addUser("agent1", "oldpass1", "0", "13900139000");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_find_password).performClick();
        RegistActivity regist = Screens.follow(login, RegistActivity.class);

        ((TextView) regist.findViewById(R.id.register_mobile)).setText("13900139000");
        regist.findViewById(R.id.get_verify_btn).performClick();
        // The code the backend issued for the number is read back, as the user would read it from
        // the SMS.
        String code = Screens.await("the SMS code", () -> backend.lastSmsCode("13900139000"));
        ((TextView) regist.findViewById(R.id.verify_et)).setText(code);
        regist.findViewById(R.id.btn_register_next).performClick();

        FindPasswrodActivity reset = Screens.follow(regist, FindPasswrodActivity.class);
        // The password fields are TipsEditText wrappers, so typeInto writes into their inner
        // EditText.
        typeInto(reset, R.id.tet_new_password, "newpass22");
        typeInto(reset, R.id.tet_confirm_password, "newpass22");
        reset.findViewById(R.id.nbtn_next).performClick();

        LoginActivity again = Screens.follow(reset, LoginActivity.class);
        ((TextView) again.findViewById(R.id.et_login_account)).setText("agent1");
        ((TextView) again.findViewById(R.id.et_login_pwd)).setText("newpass22");
        again.findViewById(R.id.btn_login).performClick();
        // A successful login with the new password must start MainActivity.
        Intent main = Screens.nextStarted(again);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** My info -> login password check -> RegistActivity type 5 -> the mobile is changed. */
    @Test
    public void mobileIsChangedAfterThePasswordCheck() {
        Map<String, Object> user = backend.addUser("agent2", "secret12", "0", "13700137000");
        // Logs in through the login screen to get the access token the password check screen takes
        // as an extra.
        String token = LoggedIn.as(backend, "agent2", "secret12");
        // regist_type 5 is the value this flow passes to reach the change-of-mobile path that
        // leads into RegistActivity.
        CheckLoginPasswordActivity check = Robolectric.buildActivity(CheckLoginPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckLoginPasswordActivity.class)
                        .putExtra("access_token", token).putExtra("regist_type", 5)).setup().get();
        ((TextView) check.findViewById(R.id.et_login_password)).setText("secret12");
        check.findViewById(R.id.btn_next).performClick();

        RegistActivity regist = Screens.follow(check, RegistActivity.class);
        ((TextView) regist.findViewById(R.id.register_mobile)).setText("13600136000");
        regist.findViewById(R.id.get_verify_btn).performClick();
        String code = Screens.await("the SMS code", () -> backend.lastSmsCode("13600136000"));
        // Waits for the verify_success toast before typing the code, so the code request has been
        // answered first.
        Screens.waitUntil("the code to be taken", () -> regist.getString(R.string.verify_success).equals(RegistrationTest.lastToast()));
        ((TextView) regist.findViewById(R.id.verify_et)).setText(code);
        regist.findViewById(R.id.btn_register_next).performClick();

        // On success the phone step starts UploadingModifyBankCardInfoActivity with result=true,
        // and the backend's user holds the new mobile.
        Intent result = Screens.nextStarted(regist);
        assertEquals(UploadingModifyBankCardInfoActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("result", false));
        assertEquals("13600136000", backend.users().stream()
                .filter(u -> "agent2".equals(u.get("systemName"))).findFirst().get().get("mobile"));
    }

    /** After the third code the button offers help; the help page dials the service line. */
    @Test
    public void thirdCodeOffersTheServiceLine() {
        RegistModel model = RegistrationTest.channelModel();
        // Reuses RegistrationTest's channel model and phone step with type 0, so no login is
        // needed.
        RegistActivity regist = RegistrationTest.openRegist(0, model);
        ((TextView) regist.findViewById(R.id.register_mobile)).setText("13500135000");
        Button getCode = regist.findViewById(R.id.get_verify_btn);
        // Each round requests a code, waits for the button to be disabled and for the sent toast
        // for this number, then idles 31 seconds so the button comes back for the next round.
        for (int i = 0; i < 3; i++) {
            getCode.performClick();
            // Clearing toasts before each wait keeps a round from passing on the previous round's
            // toast.
            ShadowToast.reset();
            Screens.waitUntil("code " + (i + 1), () -> !getCode.isEnabled()
                    && regist.getString(R.string.send_verify_code_tip, "13500135000").equals(RegistrationTest.lastToast()));
            ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        }
        // After the third code the button reads can_not_receive_sms, and the next click opens the
        // help page instead of sending a fourth code.
        assertEquals(regist.getString(R.string.can_not_receive_sms), getCode.getText().toString());
        getCode.performClick();
        CannotReceiveSMSActivity help = Screens.follow(regist, CannotReceiveSMSActivity.class);
        help.findViewById(R.id.btn_cannot_receive_sms_call_server).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    /**
     * Sets the text of the EditText inside the TipsEditText with the given id.
     */
    private static void typeInto(android.app.Activity activity, int tipsEditTextId, String text) {
        com.torderel.marketbox.ui.TipsEditText field = activity.findViewById(tipsEditTextId);
        field.getEditText().setText(text);
    }
}
