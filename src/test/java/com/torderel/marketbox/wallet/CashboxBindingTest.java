/*
 * Checks how MainActivity uses the cashbox PayService over its lifecycle. Robolectric is told to
 * hand the real service's binder to binds for that component. Logging in opens the main screen,
 * and the test waits until the service holds a callback. It then tears the screen down and expects
 * the callback to be cleared.
 */
package com.torderel.marketbox.wallet;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.torderel.cashbox.sdk.service.PayService;
import android.widget.EditText;

import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen binds the cashbox pay service, registers its callback and releases it on exit. */
@RunWith(RobolectricTestRunner.class)
public class CashboxBindingTest {

    @Test
    public void mainScreenBindsAndReleasesThePayService() {
        WalletApp.backend();
        // setupService creates the service and runs its onCreate; the binder from its onBind is
        // what the app receives.
        PayService service = Robolectric.setupService(PayService.class);
        // Binds to this exact component get the service's own binder, so the callback the app
        // registers lands on the object the test inspects.
        shadowOf((Application) RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.torderel.cashbox.sdk", "com.torderel.cashbox.sdk.service.PayService"),
                service.onBind(null));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(WalletApp.NAME);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(WalletApp.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The started intent is built through a controller instead of follow, which keeps the
        // handle needed to pause, stop and destroy the screen later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Screens.nextStarted(login)).setup();
        Screens.waitUntil("pay service callback", () -> service.getCallback() != null);

        // Runs the full teardown order; the release may happen in any of these steps, so the
        // assertion comes only after destroy.
        main.pause().stop().destroy();
        assertNull(service.getCallback());
    }
}
