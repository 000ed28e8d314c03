/*
 * Process-wide singleton that holds login state (token, account, user info, real-name auth) next
 * to a group of per-request values (ticket, session key, request id, amount). startTimer disables
 * the session and schedules a SessionTimeoutTask. When that task fires, or stopTimer is called
 * first, reset clears the per-request values, re-enables the session and drops the timer. Login
 * state survives reset.
 */
package com.torderel.marketbox.session2;

import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserAccountInfoModel;

import java.util.Timer;

public class AuthSession {
    private Boolean autoLogin = false;
    private UserAccountInfoModel userAccountInfo;
    private RealNameAuthModel realNameAuth;
    private String token;
    private boolean valid = true;
    private String account;
    private String requestId;
    private String ticket;
    private String sessionKey;
    private double amount;

    /**
     * False while a timeout is pending. It is set false by startTimer and back to true by reset
     * and the timeout task.
     */
    private boolean enabled = true;
    /**
     * Guards startTimer so that only one timeout is scheduled at a time. It is cleared by
     * stopTimer and SessionTimeoutTask.
     */
    private boolean running = false;

    private AuthSession() {
    }

    /**
     * Package-private so SessionTimeoutTask can cancel it. reset sets it to null, so the next
     * startTimer builds a fresh Timer, since a cancelled java.util.Timer rejects new tasks.
     */
    Timer timer;

    private static AuthSession instance = null;

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public RealNameAuthModel getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(RealNameAuthModel realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public Boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(Boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    private static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new AuthSession();
        }
    }

    /**
     * The unlocked null check skips the lock on later calls, and ensureInstance checks again under
     * the class lock, so two first callers still get one instance.
     */
    public static AuthSession getInstance() {
        if (instance == null) {
            ensureInstance();
        }
        return instance;
    }

    public UserAccountInfoModel getUserAccountInfo() {
        return userAccountInfo;
    }

    public void setUserAccountInfo(UserAccountInfoModel userAccountInfo) {
        this.userAccountInfo = userAccountInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Timer getTimer() {
        return timer;
    }

    // Schedules a one-shot task that resets the session after the real-name auth validity time (seconds)
    public void startTimer() {
        // Checking and setting running under the lock keeps two concurrent calls from both
        // scheduling a task.
        synchronized (this) {
            if (running)
                return;
            setRunning(true);
        }
        if (timer == null) {
            timer = new Timer();
        }

        SessionTimeoutTask task = new SessionTimeoutTask(this);
        // Requires realNameAuth to be set first. The validity time in seconds becomes
        // milliseconds, so a value of 300 gives a delay of 300000.
        long delay = getRealNameAuth().getXDvalidateTime() * 1000;
        setEnabled(false);
        timer.schedule(task, delay);
    }

    /**
     * Leaves running alone, so each caller clears it itself, and leaves token, account and the
     * models untouched.
     */
    public void reset() {
        ticket = null;
        sessionKey = null;
        requestId = null;
        amount = 0;
        setEnabled(true);
        timer = null;
    }

    /**
     * Does nothing when no timer exists, so calling it before startTimer or twice in a row is
     * harmless.
     */
    public void stopTimer() {
        if (getTimer() != null) {
            getTimer().cancel();
            setRunning(false);
            reset();
        }
    }
}
