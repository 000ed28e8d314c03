/*
 * Timer task that later starts the given intent from a BaseActivity with request code 1, so the
 * result returns to that activity, using the slide-in and slide-out animations.
 */
package com.torderel.marketbox;

import android.content.Intent;

import java.util.TimerTask;

class DelayedActivityStartTask extends TimerTask {
    final BaseActivity activity;
    final Intent intent;

    DelayedActivityStartTask(BaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
