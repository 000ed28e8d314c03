/*
 * Holds one HTTP call's method, URL, optional body, config and handler, along with the flags a
 * dispatcher uses while working through it. cancel may be called from any thread, which is why the
 * flag is volatile; ResponseDelivery checks it before calling the handler. Overridable hooks
 * decide caching and parsing: shouldCache returns false here and the cache key is the URL.
 * parseResponse decodes the body as UTF-8 text, and parseNetworkError passes errors through
 * unchanged.
 */
package cn.udesk.net.dispatch;

import android.net.Uri;
import android.util.Log;

import cn.udesk.saas.sdk.UdeskConstants;

import java.io.UnsupportedEncodingException;

/**
 * One GET or POST with its handler, as NetworkDispatcher works through it.
 */
public class Request {
    public static final String GET = "GET";
    public static final String POST = "POST";

    private final String method;
    private final String url;
    private final RequestBody body;
    private final ResponseHandler handler;
    private final RequestConfig config;
    private volatile boolean canceled;
    private boolean delivered;

    public Request(String method, String url, RequestBody body, RequestConfig config, ResponseHandler handler) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.config = config;
        // A null handler becomes a no-op ResponseHandler, so getHandler never returns null.
        this.handler = handler == null ? new ResponseHandler() : handler;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public RequestBody getBody() {
        return body;
    }

    public RequestConfig getConfig() {
        return config;
    }

    public ResponseHandler getHandler() {
        return handler;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void addMarker(String marker) {
        // Logs only in debug mode.
        if (UdeskConstants.isDebugMode) {
            Log.i("Request", marker + " " + url);
        }
    }

    public int getTrafficTag() {
        String host = Uri.parse(url).getHost();
        // A host-based tag: 0 when the URL has no host, otherwise the host string's hash code.
        return host == null ? 0 : host.hashCode();
    }

    public boolean hasDeliveredResponse() {
        return delivered;
    }

    public void markDelivered() {
        delivered = true;
    }

    public boolean shouldCache() {
        return false;
    }

    public String getCacheKey() {
        return url;
    }

    public FetchResult parseResponse(NetworkResponse response) throws NetworkError {
        try {
            // A null data array gives a FetchResult whose data is null.
            return new FetchResult(response.data == null ? null : new String(response.data, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset in Java, but the checked exception must still be
            // handled, so it is mapped to a no-connection NetworkError.
            throw new NetworkError(e);
        }
    }

    public NetworkError parseNetworkError(NetworkError error) {
        return error;
    }
}
