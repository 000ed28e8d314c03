/*
 * Process-wide singleton of three boolean flags for logged-in, locked and pending-check state,
 * each false until set. It only stores them and places no rule on how they combine. The instance
 * is created lazily under the class lock, as in AuthSession.
 */
package com.torderel.marketbox.session2;

public class SessionFlags {

    private boolean loggedIn = false;
    private boolean locked = false;
    private boolean pendingCheck = false;

    private static SessionFlags instance = null;

    private SessionFlags() {
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean getPendingCheck() {
        return pendingCheck;
    }

    public void setPendingCheck(boolean pendingCheck) {
        this.pendingCheck = pendingCheck;
    }

    private static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new SessionFlags();
        }
    }

    public static SessionFlags getInstance() {
        if (instance == null) {
            ensureInstance();
        }
        return instance;
    }

}
