/*
 * Runs the login flows against a local backend that is reset before each test and given one
 * account. typeAndLogIn fills the form and presses login. openMain takes the next started intent,
 * checks that it targets the main screen and builds that screen. The toast and dialog helpers find
 * text in custom layouts. The tests cover a right and a wrong password, an empty password, a name
 * in two system types, logout, expired tokens, a remembered password on a new start, and an update
 * download that ends in an ACTION_VIEW start.
 */
package com.torderel.marketbox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Logging in on the login screen against the backend stand-in, the system-type choice, logging
 * out from the Me tab and the end of an expired login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Shared within a test; the tests add users, expire tokens or publish a release on it before
     * they drive the screens.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.startLocal();
        backend.reset();
        // The account every test logs in with; the system-type test adds a second record with the
        // same name and password.
        backend.addUser("agent01", "secret01", "0", "13800000001");
    }

    @Test
    public void theRightPasswordOpensTheMainScreenWithItsThreeTabs() {
        LoginActivity login = typeAndLogIn("agent01", "secret01");
        // openMain needs a started main-screen intent, so the login must already have succeeded
        // when the main screen is built.
        ActivityController<MainActivity> main = openMain(login);
        ViewGroup tabs = main.get().findViewById(R.id.ll_tab_bar);
        assertEquals(3, tabs.getChildCount());
        assertEquals("agent01", IApplication.getInstance().getUserModel().getSystemName());
        assertTrue(login.isFinishing());
        // The push SDK's client id for this device; the backend must hold exactly one device whose
        // registerId equals it.
        String clientId = PushManager.getInstance().getClientid(main.get());
        Screens.waitUntil("the device registered with its push client id",
                () -> backend.devices().size() == 1 && clientId != null && clientId.equals(backend.devices().get(0).get("registerId")));

        // Pressing back on the main screen asks for confirmation, and choosing cancel must keep
        // the screen open.
        main.get().onBackPressed();
        clickDialogButton(main.get().getString(R.string.cancel));
        assertTrue(!main.get().isFinishing());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldEndsInTheScreensOwnMessages() {
        LoginActivity login = typeAndLogIn("agent01", "wrong999");
        // The server's refusal is recognised only by the '[' in its text; its exact wording is not
        // pinned.
        Screens.waitUntil("the server's refusal", () -> toastText() != null && toastText().contains("["));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Clears the earlier toast so the next check cannot match the refusal message.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("");
        // A system-type button with an empty password is checked on the device: it gives the
        // format error and starts no screen.
        login.findViewById(R.id.btn_open_system_1_0).performClick();
        assertEquals(login.getString(R.string.format_error_password), toastText());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aNameInBothSystemsIsLoggedInToTheSystemTheUserPicks() {
        // The same name and password under a second system type makes the login screen show the
        // chooser instead of going straight to the main screen.
        backend.addUser("agent01", "secret01", "1", "13800000001");
        LoginActivity login = typeAndLogIn("agent01", "secret01");
        View chooser = login.findViewById(R.id.rl_switch_system_type);
        Screens.waitUntil("the system-type chooser", () -> chooser.getVisibility() == View.VISIBLE);

        // Picking the 2.0 button must log in with system type 1 in the user model.
        login.findViewById(R.id.btn_open_system_2_0).performClick();
        openMain(login);
        assertEquals(1, IApplication.getInstance().getUserModel().getSystemType());
    }

    @Test
    public void loggingOutFromTheMeTabEndsTheLoginAndReturnsToTheLoginScreen() {
        MainActivity main = openMain(typeAndLogIn("agent01", "secret01")).get();
        // The Me tab is found in the tab bar by its tag 2.
        main.findViewById(R.id.ll_tab_bar).findViewWithTag(2).performClick();
        Screens.idle();
        main.findViewById(R.id.bt_logout).performClick();
        // Confirming logs out: the screen must start login, show the logout toast and store FALSE
        // under is_login.
        clickDialogButton(main.getString(R.string.ok));

        waitForStart(main, LoginActivity.class);
        assertEquals(main.getString(R.string.account_logout_seccess), toastText());
        assertEquals("FALSE", com.torderel.marketbox.util.AppPrefs.getPrefs(main).getString("is_login", ""));
    }

    @Test
    public void anExpiredLoginTakesTheUserBackToLogin() {
        ActivityController<MainActivity> main = openMain(typeAndLogIn("agent01", "secret01"));
        Screens.waitUntil("home buttons", () -> main.get().findViewById(R.id.rl_open) != null);
        Screens.waitUntil("home loaded", () -> main.get().findViewById(R.id.rl_auth_status).getVisibility() == View.VISIBLE);
        // A fixed two-second wait lets the other tabs finish their own requests before the tokens
        // expire, so only the click below meets an expired token.
        long settled = System.currentTimeMillis() + 2000;
        Screens.waitUntil("the other tabs loaded", () -> System.currentTimeMillis() > settled);
        // Discards the screens the main screen opened by itself, so that waitForStart only sees
        // what follows the click.
        drainStarted(main.get());
        backend.expireTokens();
        // The first request after expiry must send the user back to login with the timeout toast.
        main.get().findViewById(R.id.rl_open).performClick();

        waitForStart(main.get(), LoginActivity.class);
        assertEquals(main.get().getString(R.string.error_login_timeout), toastText());
    }

    @Test
    public void aRememberedPasswordLogsInByItselfWhenTheAppStartsAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("agent01");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret01");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_login_remember_me)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        openMain(login);
        // The login state is overwritten with second before the splash screen is built; the splash
        // must then lead to a login screen whose password field shows secret01 again.
        com.torderel.marketbox.util.AppPrefs.getPrefs(login).edit()
                .putString(com.torderel.marketbox.util.AppPrefs.LOGIN_STATE_KEY, "second").commit();
        String stored = com.torderel.marketbox.util.AppPrefs.getPrefs(login).getString("user_password", "");
        // With remember me checked, a password must be stored, but never as the plain text.
        assertTrue(stored.length() > 0 && !stored.contains("secret01"));

        com.torderel.marketbox.CheckVersionActivity splash =
                Robolectric.buildActivity(com.torderel.marketbox.CheckVersionActivity.class).setup().get();
        LoginActivity again = Screens.follow(splash, LoginActivity.class);
        assertEquals("secret01", ((EditText) again.findViewById(R.id.et_login_pwd)).getText().toString());
        openMain(again);
    }

    @Test
    public void aNewerReleaseIsDownloadedCheckedAndHandedToTheInstaller() {
        // The release body is the 13 bytes of this string; the download is checked only by its
        // length.
        byte[] apk = "release 9.9.9".getBytes();
        backend.setRelease("9.9.9", apk, false, "fixes");
        LoginActivity login = typeAndLogIn("agent01", "secret01");
        // The update dialog is recognised by a view showing the download-and-install text,
        // whatever kind of dialog it is.
        Screens.waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                login.getString(R.string.download_install)) != null);
        clickDialogButton(login.getString(R.string.download_install));

        // Handing the file to the installer shows up as an ACTION_VIEW start.
        waitForStart(login, Intent.ACTION_VIEW);
        java.io.File downloaded = new java.io.File(login.getApkCachePath());
        assertEquals(apk.length, downloaded.length());
    }

    /**
     * Builds a new login screen on each call, so the restart test gets a separate activity for its
     * second login.
     */
    private static LoginActivity typeAndLogIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Takes the next started intent from the login screen and fails unless it targets
     * MainActivity; the returned controller is already set up.
     */
    private static ActivityController<MainActivity> openMain(LoginActivity login) {
        Intent intent = Screens.nextStarted(login);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static void drainStarted(Activity activity) {
        // Idles the looper first so that posted starts are queued, then pops started intents until
        // none remain.
        Screens.idle();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the main screen opened by itself (advert, account check) are not followed
        }
    }

    private static void waitForStart(Activity from, String action) {
        Screens.waitUntil(action + " started", () -> {
            Intent next;
            // Each poll pops intents until one has the wanted action; every intent popped before
            // it is dropped, so later checks cannot see it.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (action.equals(next.getAction())) {
                    return true;
                }
            }
            return false;
        });
    }

    private static void waitForStart(Activity from, Class<? extends Activity> expected) {
        Screens.waitUntil(expected.getSimpleName() + " started", () -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                // Matches by component class name and skips intents without a component, such as
                // implicit ones.
                if (next.getComponent() != null
                        && expected.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
    }

    private static void clickDialogButton(String text) {
        // Uses the most recently shown dialog and finds the button by its visible text, so the
        // text must equal the resource exactly; a missing button fails with that text in the
        // message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = findText(dialog.getWindow().getDecorView(), text);
        assertTrue("dialog button " + text, button != null);
        button.performClick();
        Screens.idle();
    }

    /**
     * Depth-first search that returns the first TextView in child order whose text equals the
     * string; buttons match because Button extends TextView.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Prefers the toast_message view of the app's custom toast layout and falls back to the plain
     * toast text when there is no view or no such id; returns null when no toast was shown.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(R.id.toast_message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
