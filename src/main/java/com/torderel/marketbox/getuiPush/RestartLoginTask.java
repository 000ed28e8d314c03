/*
 * A TimerTask that starts its stored intent through the owning callback's context when the timer
 * fires.
 */
package com.torderel.marketbox.getuiPush;

import android.content.Intent;

import java.util.TimerTask;

class RestartLoginTask extends TimerTask {

    final LoginTimeoutCallback owner;
    final Intent intent;

    RestartLoginTask(LoginTimeoutCallback owner, Intent intent) {
        super();
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        owner.context.startActivity(intent);
    }
}
