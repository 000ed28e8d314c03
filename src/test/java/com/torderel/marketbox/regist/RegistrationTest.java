/*
 * Drives the sign-up screens against a local backend: the first test scans a referral QR code on
 * the channel screen and confirms the invitation, and the remaining three start RegistActivity
 * directly with a prepared model. Each test starts with a reset backend, so SMS codes issued
 * earlier are gone. The static helpers are shared: sendCode blocks until the backend has issued a
 * code and the app has shown its confirmation toast, and the tests then read that code back from
 * the backend to type it in.
 */
package com.torderel.marketbox.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.ProfileQRCodeScanActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.RegChannelActivity;
import com.torderel.marketbox.RegistActivity;
import com.torderel.marketbox.RegistLoginInfoActivity;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Sign-up from the login screen: referral code, phone and SMS code, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        // Reset right after starting, so codes and users left by an earlier test do not leak into
        // this one.
        backend = BackendServer.startLocal();
        backend.reset();
    }

    /** Login's register button -> QR scan (type 1) fills the referral code -> validate/referralcode -> RegistActivity. */
    @Test
    public void scannedReferralCodeLeadsToThePhoneStep() {
        RegChannelActivity channel = openChannel();
        channel.findViewById(R.id.iv_qr_code_scan).performClick();
        // Robolectric records a start-for-result in both of its queues; popping the plain queue
        // here keeps the scan screen from being returned by Screens.nextStarted below.
        shadowOf(channel).getNextStartedActivity();
        Intent scan = shadowOf(channel).getNextStartedActivityForResult().intent;
        assertEquals(ProfileQRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(1, scan.getIntExtra("qrode_type", 0));
        // Delivers the scanned invite link as if the scan screen had returned it; the dialog and
        // the code field below are filled from its mobile and oprInviteCode parameters.
        shadowOf(channel).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("bundle_scan_result",
                "http://portal.example/invite?account=North&oprInviteCode=NA501&mobile=13911112222"));
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("13911112222", ((TextView) invite.findViewById(R.id.tv_invitation_mobile)).getText().toString());
        // Joining the invitation copies the code into the channel field.
        invite.findViewById(R.id.btn_join).performClick();
        assertEquals("NA501", ((TextView) channel.findViewById(R.id.et_channel_no)).getText().toString());
        channel.findViewById(R.id.btn_recommend_next).performClick();

        Intent next = Screens.nextStarted(channel);
        assertEquals(RegistActivity.class.getName(), next.getComponent().getClassName());
        RegistModel model = (RegistModel) next.getSerializableExtra("regist_model");
        // P0501 comes from the backend's answer for code NA501, not from the scanned link.
        assertEquals("P0501", model.proxyId);
        assertEquals(0, model.getSystemType());
    }


    /** RegistActivity type 0: the code is sent (countdown runs), checked, and the login-name step opens. */
    @Test
    public void smsCodeIsSentCheckedAndLeadsToTheLoginNameStep() {
        RegistActivity regist = openRegist(0, channelModel());
        sendCode(regist, PHONE);
        Button getCode = regist.findViewById(R.id.get_verify_btn);
        // The button stays disabled while the resend countdown runs.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().startsWith("Resend in"));

        ((TextView) regist.findViewById(R.id.verify_et)).setText(backend.lastSmsCode(PHONE));
        regist.findViewById(R.id.btn_register_next).performClick();
        Intent next = Screens.nextStarted(regist);
        assertEquals(RegistLoginInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, ((RegistModel) next.getSerializableExtra("regist_model")).phone);
    }

    /** A wrong SMS code is refused by the stand-in: the server's message shows and nothing opens. */
    @Test
    public void wrongSmsCodeIsRefused() {
        RegistActivity regist = openRegist(0, channelModel());
        sendCode(regist, PHONE);
        // Picks a six-digit code that cannot equal the issued one: if the backend happened to
        // issue 000000, 111111 is typed instead.
        String wrong = backend.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        ((TextView) regist.findViewById(R.id.verify_et)).setText(wrong);
        regist.findViewById(R.id.btn_register_next).performClick();
        // Waits for the server's refusal before checking, so the null check below cannot pass
        // merely because the request was still in flight.
        Screens.waitUntil("the refusal", () -> lastToast() != null && lastToast().contains("["));
        assertNull(shadowOf(regist).getNextStartedActivity());
    }

    /** An empty phone number is not sent: the tip under the field says what is wrong. */
    @Test
    public void emptyPhoneShowsTheFormatTip() {
        RegistActivity regist = openRegist(0, channelModel());
        regist.findViewById(R.id.get_verify_btn).performClick();
        TextView tip = regist.findViewById(R.id.tips_phone);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(regist.getString(R.string.format_error_mobile), tip.getText().toString());
        // No code was ever issued for the empty number, so the request did not reach the backend.
        assertNull(backend.lastSmsCode(""));
    }

    static final String PHONE = "13800138000";

    /** The text of the last toast (the app's toasts carry their own view). */
    static String lastToast() {
        // Toasts built with a custom view have no plain text for the shadow to report, so the
        // message is read from the toast_message view instead.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            // Also covers the case where no toast has been shown, which returns null.
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(R.id.toast_message);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Mirrors the model the channel step produces in the first test: proxy P0501 and system type
     * 0.
     */
    static RegistModel channelModel() {
        RegistModel model = new RegistModel();
        model.proxyId = "P0501";
        model.setSystemType(0);
        return model;
    }

    /**
     * setup() runs the activity through create, start and resume, so its views exist when the test
     * clicks them.
     */
    static RegistActivity openRegist(int type, RegistModel model) {
        return Robolectric.buildActivity(RegistActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RegistActivity.class).putExtra("regist_type", type).putExtra("regist_model", model)).setup().get();
    }

    /** Types the number and asks for a code; returns once the stand-in issued it and the app took the token. */
    void sendCode(RegistActivity regist, String phone) {
        ((TextView) regist.findViewById(R.id.register_mobile)).setText(phone);
        regist.findViewById(R.id.get_verify_btn).performClick();
        Screens.waitUntil("the SMS code", () -> backend.lastSmsCode(phone) != null);
        // The tip toast, formatted with the number, shows only once the app has handled the send
        // response. Returning before it would let the next click race that response.
        Screens.waitUntil("the code to be taken", () -> regist.getString(R.string.send_verify_code_tip, phone).equals(lastToast()));
    }

    private static RegChannelActivity openChannel() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        // Waits for the activity that Login's register button starts, then builds and returns it.
        return Screens.follow(login, RegChannelActivity.class);
    }
}
