package com.torderel.marketbox;

import android.content.Intent;

import com.torderel.marketbox.util.StringUtils;

import java.util.TimerTask;

/**
 * Task to redirect to the login page, or to the guide page when the given string is empty.
 */
class LogoutRedirectTask extends TimerTask {
    private final CheckVersionActivity activity;
    private final String token;

    LogoutRedirectTask(CheckVersionActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    /**
     * Runs on the Timer's background thread. The logout extra is set for both the login and the
     * guide target.
     */
    @Override
    public void run() {
        Intent intent;
        if (StringUtils.isNotEmpty(token)) {
            intent = new Intent(activity.context, LoginActivity.class);
        } else {
            intent = new Intent(activity, GuideActivity.class);
        }

        // To identify a logout
        intent.putExtra("logout", true);

        activity.startActivity(intent);
        activity.finish();
        // Called right after startActivity and finish so that the slide animation applies to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
