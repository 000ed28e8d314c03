/*
 * Exercises the app's background paths, which no screen starts, under Robolectric. A push receiver
 * is handed an intent directly, and the intent inside its notification's pending intent is
 * replayed into the message dialog. A bind callback is checked against the application singleton
 * and the backend's device list. A faked last-known location is pushed through a location restart.
 * The default uncaught exception handler is called while process exit is intercepted. Only the
 * bind and location tests start the backend and log in first, since those paths talk to the
 * server.
 */
package com.torderel.marketbox.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.torderel.marketbox.PushMsgDialog;
import com.torderel.marketbox.R;
import com.torderel.marketbox.RegistActivity;
import com.torderel.marketbox.SettingsActivity;
import com.torderel.marketbox.baidupush.MyPushMessageReceiver;
import com.torderel.marketbox.base.CrashHandler2;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.getuiPush.KtbGetuiPushReceiver;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.testsupport.Screens;
import standin.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.TimeUnit;

/**
 * What runs beside the screens: push messages, the location-to-area lookup and the crash log.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /** A Getui pass-through payload becomes a notification whose tap opens PushMsgDialog. */
    @Test
    public void getuiPayloadBecomesANotificationThatOpensTheMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver reads the action value and the byte payload; the text must come back
        // unchanged in the dialog's message view.
        Intent push = new Intent().putExtra("action", 10001).putExtra("payload", "Box shipped".getBytes());
        new KtbGetuiPushReceiver().onReceive(app, push);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) needs at least one posted notification; with none it throws
        // IndexOutOfBoundsException rather than failing an assertion.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The pending intent is never fired: Robolectric returns the intent it wraps, and that
        // intent builds the dialog activity directly.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        PushMsgDialog dialog = Robolectric.buildActivity(PushMsgDialog.class, open).setup().get();
        assertEquals("Box shipped", ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertTrue(dialog.isFinishing());
    }

    /** The Baidu push bind keeps the push user id and registers the device with it. */
    @Test
    public void baiduBindRegistersTheDevice() {
        BackendServer backend = TabsApp.backend();
        TabsApp.login();
        // The user and channel ids passed here are the values then looked for in the singleton, in
        // the device info and in the backend's device records.
        new MyPushMessageReceiver().onBind(RuntimeEnvironment.getApplication(), 0, "app", "push-user-7", "channel-9", "r1");
        assertEquals("push-user-7", IApplication.getInstance().pushUserId);
        assertEquals("push-user-7", IApplication.getDeviceInfo(RuntimeEnvironment.getApplication()).getRegisterId());
        // Registration reaches the backend asynchronously, so the test polls until one device
        // record carries both ids rather than asserting at once.
        Screens.waitUntil("device registered", () -> backend.devices().stream()
                .anyMatch(d -> "push-user-7".equals(d.get("registerId")) && "channel-9".equals(d.get("channelId"))));
    }

    /** A location fix is broadcast, translated by translate_lat_lon and kept as the detail area. */
    @Test
    public void locationFixIsTranslatedIntoTheDetailArea() {
        TabsApp.backend();
        MainActivity main = TabsApp.login();
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, and the GPS and network providers return the same
        // fix, so either provider the app asks gives a position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        // The password reset screen (from Settings) listens for location broadcasts.
        TabsApp.selectTab(main, 2);
        Screens.<View>await("me tab", () -> main.findViewById(R.id.fl_about)).performClick();
        SettingsActivity settings = Screens.follow(main, SettingsActivity.class);
        settings.findViewById(R.id.fl_reset_login_password).performClick();
        Screens.follow(settings, RegistActivity.class);

        // Restarting location makes the app read a position; idling the main looper for 31 seconds
        // runs callbacks delayed within that window, then the test waits for the area lookup to
        // fill the detail area.
        IApplication.getInstance().restartLocation();
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertNotNull(Screens.await("detail area", () -> IApplication.getInstance().getDetailArea()).getProvName());
    }

    /** An uncaught exception is written to the crash file, then the process is ended. */
    @Test
    public void crashIsLoggedToAFileAndEndsTheProcess() throws Exception {
        // A mounted state lets the handler write under external storage, and the crash directory
        // checked at the end lies under that root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler2);
        SecurityManager before = System.getSecurityManager();
        // The replacement manager allows every permission check so the rest of the test runs
        // normally, but turns System.exit into a SecurityException; that exception is how the test
        // sees the process being ended without the JVM stopping.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // exited stays false if the handler returns without trying to exit.
        boolean exited = false;
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom in test"));
        } catch (SecurityException e) {
            exited = true;
        } finally {
            // Restoring the previous manager in finally keeps a failing run from leaving exit
            // blocked for the tests after it.
            System.setSecurityManager(before);
        }
        assertTrue(exited);
        File dir = new File(Environment.getExternalStorageDirectory(), "ExampleVendor/OPEN_TREASURE/crash");
        // listFiles returns null when the directory is missing, hence the null check; logs[0] is
        // whichever file it lists first, since its order is not specified.
        File[] logs = dir.listFiles();
        assertNotNull(logs);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("boom in test"));
    }
}
