/*
 * Runnable that calls the login activity's installApk when it runs.
 */
package com.torderel.marketbox;

class LoginRunnable implements Runnable {
    final LoginActivity activity;

    LoginRunnable(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void run() {
        this.activity.installApk();
    }
}
