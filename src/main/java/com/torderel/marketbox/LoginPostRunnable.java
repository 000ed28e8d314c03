package com.torderel.marketbox;

/**
 * Wraps LoginActivity.installApk in a Runnable so the APK install can be scheduled as a task.
 */
class LoginPostRunnable implements Runnable {
    LoginPostRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.installApk();
    }

    final LoginActivity activity;
}
