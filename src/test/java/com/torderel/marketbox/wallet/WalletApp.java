package com.torderel.marketbox.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.MyAccountActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.testsupport.Screens;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * The way into the wallet: an agent logs in, the Home tab loads the wallet state, and the Me tab
 * opens My account.
 */
final class WalletApp {
    static final String NAME = "walletagent";
    static final String PASSWORD = "wallet123";
    static final String MOBILE = "13900002222";
    static final String CARD = "6222020200112233445";

    private WalletApp() {
    }

    static BackendServer backend() {
        BackendServer backend = BackendServer.startLocal();
        backend.reset();
        backend.addUser(NAME, PASSWORD, "0", MOBILE);
        return backend;
    }

    /** The stand-in's record of the agent (its data, as the back office keeps it). */
    static Map<String, Object> agent(BackendServer backend) {
        for (Map<String, Object> u : backend.users()) {
            if (NAME.equals(u.get("systemName"))) {
                return u;
            }
        }
        throw new AssertionError("no agent");
    }

    /** The back office's data for the agent: ID card, bank card, pay password, balance. */
    static void realNameAndCard(BackendServer backend, String payPassword) {
        Map<String, Object> u = agent(backend);
        u.put("cardId", "110101199001011234");
        u.put("bankCardId", CARD);
        u.put("bankName", "Test Bank");
        if (payPassword != null) {
            u.put("payPassword", md5(payPassword));
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A form POST to the backend stand-in, as the back office or another client would send it. */
    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://server.example/ktb/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static MainActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(NAME);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = Screens.follow(login, MainActivity.class);
        Screens.waitUntil("wallet state", () -> UserSession.getInstance().getAccountInfo() != null);
        return main;
    }

    /** Opens the Me tab, which loads the agent's real-name data into the session. */
    static void meTab(MainActivity main) {
        main.findViewById(R.id.ll_tab_bar).findViewWithTag(2).performClick();
        Screens.idle();
        Screens.await("me tab", () -> main.findViewById(R.id.fl_my_account_info));
        Screens.waitUntil("real-name data", () -> UserSession.getInstance().getRealNameAuthModel() != null);
    }

    /** Forgets the screens started so far (the Me tab may offer the pay password on its own). */
    static void drainStarted() {
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            Screens.idle();
        }
    }

    static MyAccountActivity myAccount(MainActivity main) {
        meTab(main);
        drainStarted();
        main.findViewById(R.id.fl_my_account_info).performClick();
        return Screens.follow(main, MyAccountActivity.class);
    }

    /** The face screen's button opens the phone's camera, which takes a picture of the agent. */
    static void photoOfTheAgent(Activity auth) throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(IApplication.getInstance().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        auth.findViewById(R.id.btn_take_pic).performClick();

        Intent capture = shadowOf(auth).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap face = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(224, 172, 105));
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(auth).receiveResult(capture, Activity.RESULT_OK, null);
    }
}
