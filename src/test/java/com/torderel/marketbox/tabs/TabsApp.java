package com.torderel.marketbox.tabs;

import android.widget.EditText;

import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.testsupport.Screens;

import org.robolectric.Robolectric;

import standin.backend.BackendServer;

/**
 * The way into the tabs: an agent of the backend stand-in logs in on the login screen, which opens
 * the main screen with its Home, Data and Me tabs.
 */
final class TabsApp {
    static final String NAME = "tabagent";
    static final String PASSWORD = "tab12345";
    static final String MOBILE = "13900001111";

    private TabsApp() {
    }

    /** The agent as the stand-in keeps it: its feature switches are set here before login. */
    static java.util.Map<String, Object> agent;

    static BackendServer backend() {
        BackendServer backend = BackendServer.startLocal();
        backend.reset();
        agent = backend.addUser(NAME, PASSWORD, "0", MOBILE);
        return backend;
    }

    static MainActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(NAME);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        return Screens.follow(login, MainActivity.class);
    }

    /** Taps the tab at index (0 Home, 1 Data, 2 Me) in the main screen's tab bar. */
    static void selectTab(MainActivity main, int index) {
        main.findViewById(R.id.ll_tab_bar).findViewWithTag(index).performClick();
        Screens.idle();
    }

    /** The text of the last toast (the app shows its toasts in its own layout). */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }
}
