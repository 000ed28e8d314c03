/*
 * Holds the status code, raw body bytes, headers and not-modified flag of one fetch. The
 * dispatcher reads notModified to skip repeat deliveries.
 */
package cn.udesk.net.dispatch;

import java.net.HttpURLConnection;
import java.util.Map;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map headers;
    public final boolean notModified;


    public NetworkResponse(int statusCode, byte[] data, Map headers,
                           boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }

    /**
     * Shorthand for a plain 200 OK response that is never marked not-modified.
     */
    public NetworkResponse(byte[] data, Map headers) {
        this(HttpURLConnection.HTTP_OK, data, headers, false);
    }
}
