/*
 * Process-wide holder of the SDK's session values: the tenant's sub-domain and secret from init,
 * the customer's token, the robot's transfer and h5_url, a token, the IM login and the current
 * agent. Values live only in memory and are set through plain setters with no checks. The one
 * exception is the user id, which is read from storage through the application context each time
 * it is asked for. Only getInstance is synchronized.
 */
package cn.udesk.saas.sdk.activity;

import android.content.Context;

import cn.udesk.saas.sdk.util.CommonUtils;

/**
 * Holds the tenant settings (sub-domain, secret), the customer's sdk token and id, the IM login
 * data and the current agent.
 */
public class UDUserManager {

    private static UDUserManager instance;

    private Context context;
    /**
     * Empty rather than null until init runs.
     */
    private String subDomain = "";
    private String secretKey = "";
    /**
     * Set by UDeskSDK.setUserInfo before the user-info request is made.
     */
    private String sdkToken;
    private String transfer;
    private String h5_url;
    private String qiniuToken;
    private String userName;
    private String password;
    private String server;
    private String roomJid;
    private String agentNick;
    private String agentServiceId;
    private boolean agentOnline;

    public static synchronized UDUserManager getInstance() {
        if (instance == null) {
            instance = new UDUserManager();
        }
        return instance;
    }

    public void init(Context context, String subDomain, String secretKey) {
        // Keeps the application context, so this singleton holds no Activity that is passed in.
        this.context = context.getApplicationContext();
        this.subDomain = subDomain;
        this.secretKey = secretKey;
    }

    public String getSubDomain() {
        return subDomain;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    /** The customer id the server gave, as UserInfoTask saved it. */
    public String getUserId() {
        // Null until init has set the context.
        return context == null ? null : CommonUtils.ViewAndUserHelper.getUserId(context);
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getQiniuToken() {
        return qiniuToken;
    }

    public void setQiniuToken(String qiniuToken) {
        this.qiniuToken = qiniuToken;
    }

    /**
     * All four values are replaced together, and passing null clears one.
     */
    public void setLoginInfo(String userName, String password, String server, String roomJid) {
        this.userName = userName;
        this.password = password;
        this.server = server;
        this.roomJid = roomJid;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getServer() {
        return server;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setAgentNick(String agentNick) {
        this.agentNick = agentNick;
    }

    /** The nick of the agent serving the customer. */
    public String getCustomerNick() {
        return agentNick;
    }

    /**
     * The id and the online flag are set together, so they always describe the same agent.
     */
    public void setAgentServiceId(String agentServiceId, boolean online) {
        this.agentServiceId = agentServiceId;
        this.agentOnline = online;
    }

    public String getAgentServiceId() {
        return agentServiceId;
    }

    /**
     * False until setAgentServiceId is first called.
     */
    public boolean isAgentOnline() {
        return agentOnline;
    }
}
