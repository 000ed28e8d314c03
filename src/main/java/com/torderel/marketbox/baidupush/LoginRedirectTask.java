/*
 * Timer task that, when it fires, starts the activity described by the held intent, using the
 * context kept on the listener that created it.
 */
package com.torderel.marketbox.baidupush;

import android.content.Intent;

import java.util.TimerTask;

class LoginRedirectTask extends TimerTask {

    final LoginTimeoutListener listener;
    final Intent intent;

    LoginRedirectTask(LoginTimeoutListener listener, Intent intent) {
        this.listener = listener;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.listener.context.startActivity(this.intent);
    }
}
