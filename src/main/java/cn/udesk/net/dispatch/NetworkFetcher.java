/*
 * Sends a Request over HttpURLConnection and turns the reply into a NetworkResponse or a
 * NetworkError. performRequest wraps fetch in a retry loop that repeats only on IOException. An
 * HTTP error status raises NetworkError straight out of fetch, without a retry. fetch applies the
 * request's timeouts and method, writes a POST body as UTF-8, and reads the whole reply through
 * readAll.
 */
package cn.udesk.net.dispatch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Performs a request over HttpURLConnection, trying a failed connection again up to the request's
 * maxRetries.
 */
public class NetworkFetcher {

    public NetworkResponse performRequest(Request request) throws NetworkError {
        IOException last = null;
        // maxRetries counts extra attempts: with 1 the loop runs attempts 0 and 1, two tries in
        // all, and a negative value still gives one try.
        for (int attempt = 0; attempt <= Math.max(0, request.getConfig().maxRetries); attempt++) {
            try {
                return fetch(request);
            } catch (IOException e) {
                last = e;
                request.addMarker("retry " + attempt);
            }
        }
        // After every try fails, the last IOException becomes the cause of a no-connection
        // NetworkError.
        throw new NetworkError(last);
    }

    private NetworkResponse fetch(Request request) throws IOException, NetworkError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(request.getConfig().connectTimeoutMs);
            connection.setReadTimeout(request.getConfig().readTimeoutMs);
            connection.setRequestMethod(request.getMethod());
            connection.setRequestProperty("Accept", "application/json");
            // A GET, or a POST with a null body, sends no content.
            if (Request.POST.equals(request.getMethod()) && request.getBody() != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBody().getContentType());
                OutputStream out = connection.getOutputStream();
                out.write(request.getBody().getBody().getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            // For status 400 and above the body comes from the error stream, which may be null;
            // readAll then returns an empty array.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = readAll(in);
            // Any status outside 200 to 299 raises a server NetworkError that carries the body
            // text.
            if (status < 200 || status >= 300) {
                throw new NetworkError(status, new String(data, "UTF-8"));
            }
            return new NetworkResponse(status, data, connection.getHeaderFields(), status == HttpURLConnection.HTTP_NOT_MODIFIED);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream gives an empty array instead of an exception.
        if (in == null) {
            return out.toByteArray();
        }
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
