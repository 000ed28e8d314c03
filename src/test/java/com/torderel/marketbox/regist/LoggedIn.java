/*
 * Logs a user in by typing the name and password into LoginActivity and clicking login. It then
 * waits for the next screen to be started and returns the access token that the app's user model
 * holds after that login. Callers use the token where a screen takes it as an extra, or call this
 * only to leave the app logged in.
 */
package com.torderel.marketbox.regist;

import android.widget.TextView;

import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.testsupport.Screens;

import org.robolectric.Robolectric;

import standin.backend.BackendServer;

/** Logs a stand-in user in through the login screen, as a person would, and returns the token. */
final class LoggedIn {

    private LoggedIn() {
    }

    static String as(BackendServer backend, String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_login_account)).setText(name);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The next started screen marks that login has finished, so the user model read below has
        // been filled by it.
        Screens.nextStarted(login);
        return IApplication.getInstance().getUserModel().getAccessToken();
    }
}
