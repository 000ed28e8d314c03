package cn.udesk.saas.sdk;

/**
 * Result of the robot-info request: the server's reply on success, a message on failure.
 */
public interface OnRobotInfoCallback {
    void onSuccess(String result);

    void onFail(String message);
}
