package cn.udesk.net.dispatch;

import cn.udesk.saas.sdk.UdeskConstants;

/**
 * A failed request: no connection, or an HTTP error status with the server's body.
 */
public class NetworkError extends Exception {
    public final int errorType;

    public NetworkError(Throwable cause) {
        super("NoConnection error", cause);
        this.errorType = UdeskConstants.UdeskError.ERROR_TYPE_NETWORK;
    }

    public NetworkError(int statusCode, String body) {
        super(body == null || body.length() == 0 ? "HTTP " + statusCode : body);
        this.errorType = UdeskConstants.UdeskError.ERROR_TYPE_SERVER;
    }
}
