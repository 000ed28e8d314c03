package com.torderel.marketbox.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torderel.marketbox.LoginActivity;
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
        backend = BackendServer.startLocal();
        backend.reset();
    }

    /** Login's register button -> referral code -> validate/referralcode -> RegistActivity. */
    @Test
    public void referralCodeLeadsToThePhoneStep() {
        RegChannelActivity channel = openChannel();
        ((TextView) channel.findViewById(R.id.et_channel_no)).setText("NA501");
        channel.findViewById(R.id.btn_recommend_next).performClick();

        Intent next = Screens.nextStarted(channel);
        assertEquals(RegistActivity.class.getName(), next.getComponent().getClassName());
        RegistModel model = (RegistModel) next.getSerializableExtra("regist_model");
        assertEquals("P0501", model.proxyId);
        assertEquals(0, model.getSystemType());
    }


    /** RegistActivity type 0: the code is sent (countdown runs), checked, and the login-name step opens. */
    @Test
    public void smsCodeIsSentCheckedAndLeadsToTheLoginNameStep() {
        RegistActivity regist = openRegist(0, channelModel());
        sendCode(regist, PHONE);
        Button getCode = regist.findViewById(R.id.get_verify_btn);
        assertFalse(getCode.isEnabled());
        assertEquals(regist.getString(R.string.waiting_verify_code, 30), getCode.getText().toString());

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
        String wrong = backend.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        ((TextView) regist.findViewById(R.id.verify_et)).setText(wrong);
        regist.findViewById(R.id.btn_register_next).performClick();
        Screens.waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("["));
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
        assertNull(backend.lastSmsCode(""));
    }

    static final String PHONE = "13800138000";

    static RegistModel channelModel() {
        RegistModel model = new RegistModel();
        model.proxyId = "P0501";
        model.setSystemType(0);
        return model;
    }

    static RegistActivity openRegist(int type, RegistModel model) {
        return Robolectric.buildActivity(RegistActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RegistActivity.class).putExtra("regist_type", type).putExtra("regist_model", model)).setup().get();
    }

    /** Types the number and asks for a code; returns once the stand-in issued it and the app took the token. */
    void sendCode(RegistActivity regist, String phone) {
        ((TextView) regist.findViewById(R.id.register_mobile)).setText(phone);
        regist.findViewById(R.id.get_verify_btn).performClick();
        Screens.waitUntil("the SMS code", () -> backend.lastSmsCode(phone) != null);
        Screens.waitUntil("the progress to close", () -> !regist.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
    }

    private static RegChannelActivity openChannel() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        return Screens.follow(login, RegChannelActivity.class);
    }
}
