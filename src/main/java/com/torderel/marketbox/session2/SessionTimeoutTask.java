/*
 * Ends an AuthSession countdown: it re-enables the session, cancels and clears its timer, and
 * clears the running flag.
 */
package com.torderel.marketbox.session2;

import java.util.TimerTask;

class SessionTimeoutTask extends TimerTask {
    final AuthSession session;

    SessionTimeoutTask(AuthSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.setEnabled(true);
        // Must come before reset, which sets timer to null.
        session.timer.cancel();
        session.reset();
        session.setRunning(false);
    }
}
