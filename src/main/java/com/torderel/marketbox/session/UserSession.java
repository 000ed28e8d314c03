package com.torderel.marketbox.session;

import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.session2.SessionFlags;

/**
 * The signed-in user's session under the names most screens use. The state is the one of
 * session2.AuthSession (account, real-name auth, the live-check window) and SessionFlags (login
 * and refresh flags), so screens that use those classes see the same values.
 */
public class UserSession {

    private static UserSession instance;

    private boolean changed;
    private boolean passwordSetupChecked;
    private String withDrawExplain;

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private static AuthSession auth() {
        return AuthSession.getInstance();
    }

    public UserAccountInfoModel getAccountInfo() {
        return auth().getUserAccountInfo();
    }

    public void setAccountInfo(UserAccountInfoModel accountInfo) {
        auth().setUserAccountInfo(accountInfo);
    }

    public void setUserAccountInfo(UserAccountInfoModel accountInfo) {
        auth().setUserAccountInfo(accountInfo);
    }

    public RealNameAuthModel getRealNameAuth() {
        return auth().getRealNameAuth();
    }

    public void setRealNameAuth(RealNameAuthModel realNameAuth) {
        auth().setRealNameAuth(realNameAuth);
    }

    public RealNameAuthModel getRealNameAuthModel() {
        return auth().getRealNameAuth();
    }

    public void setRealNameAuthModel(RealNameAuthModel realNameAuth) {
        auth().setRealNameAuth(realNameAuth);
    }

    /**
     * True outside the validity window that confirmLiveIdentify opens.
     */
    public boolean isTimeout() {
        return auth().isEnabled();
    }

    /**
     * A passed live check opens the validity window of the real-name auth.
     */
    public void confirmLiveIdentify() {
        auth().startTimer();
    }

    public void setMpssim(double mpssim) {
        auth().setAmount(mpssim);
    }

    public void setMobile(String mobile) {
        auth().setTicket(mobile);
    }

    public void setSmsCode(String smsCode) {
        auth().setSessionKey(smsCode);
    }

    public boolean isLoggedIn() {
        return SessionFlags.getInstance().getLoggedIn();
    }

    /**
     * Set on a login: the session counts as logged in, and the home screen refreshes the
     * real-name data with its callback (which loads the wallet) once.
     */
    public void setNeedLogin(boolean needLogin) {
        SessionFlags.getInstance().setLoggedIn(needLogin);
        SessionFlags.getInstance().setPendingCheck(needLogin);
    }

    public boolean isRefreshNeeded() {
        return SessionFlags.getInstance().getPendingCheck();
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        SessionFlags.getInstance().setPendingCheck(refreshNeeded);
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setPasswordSetupChecked(boolean passwordSetupChecked) {
        this.passwordSetupChecked = passwordSetupChecked;
    }

    public void setWithDrawExplain(String withDrawExplain) {
        this.withDrawExplain = withDrawExplain;
    }

    /**
     * The session is held in memory (BaseActivity carries it over a re-created activity), so
     * there is nothing to write.
     */
    public void save() {
    }
}
