package cn.udesk.saas.sdk;

/**
 * Result of setting the customer info: the server's reply on success, a message on failure.
 */
public interface OnUserInfoCallback {
    void onSuccess(String result);

    void onFail(String message);
}
