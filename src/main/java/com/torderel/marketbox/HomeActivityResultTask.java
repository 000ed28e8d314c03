/*
 * Timer task that starts the given intent for a result from the home fragment, using request code
 * 1 and slide transitions.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;

import java.util.TimerTask;

/**
 * Task that starts the given intent for a result from the fragment.
 */
class HomeActivityResultTask extends TimerTask {
    private final HomeFragment fragment;
    private final Intent intent;

    HomeActivityResultTask(HomeFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // The task may run after the screen has gone, so it does nothing when the fragment is
        // detached or its activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            fragment.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }
}
