/*
 * Runs the install step on its AboutActivity when posted, by calling activity.installApk() from
 * run().
 */
package com.torderel.marketbox;

/**
 * 安装APK
 */
class AboutUpdateRunnable implements Runnable {
    final AboutActivity activity;

    AboutUpdateRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.installApk();
    }
}
