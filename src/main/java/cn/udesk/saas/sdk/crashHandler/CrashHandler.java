package cn.udesk.saas.sdk.crashHandler;

/**
 * Keeps the upload token for the SDK's crash logs (scope sdkcrashlog), as
 * UdeskTasks.applyCrashToken fetches it.
 */
public class CrashHandler {
    private static CrashHandler instance;
    private volatile String token;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
