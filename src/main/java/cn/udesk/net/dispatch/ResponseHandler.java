package cn.udesk.net.dispatch;

/**
 * Receives a request's outcome on the main thread; subclasses override what they need.
 */
public class ResponseHandler {

    public void onSuccess(String response) {
    }

    /**
     * errorCode is UdeskConstants.UdeskError.ERROR_TYPE_NETWORK when no answer came, or
     * ERROR_TYPE_SERVER for an HTTP error status.
     */
    public void onFail(int errorCode, String errorMsg) {
    }
}
