/*
 * Builds request URLs on the user's subdomain with a signed query, and performs blocking HTTP
 * calls: a JSON POST that fills an HttpResult, a GET that returns the body, and a bitmap download.
 * buildQuery signs by taking the MD5 of the key-sorted, URL-encoded query followed by the secret
 * key held in UDUserManager. The subdomain and secret therefore have to be set there before any
 * URL is built. Each request creates its own client with a 15 s connect and 10 s read timeout, and
 * shuts that client down afterwards.
 */
package cn.udesk.saas.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.udesk.net.tasks.UdeskTasks;
import cn.udesk.saas.sdk.OnUserFieldCallback;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.activity.HttpResult;
import cn.udesk.saas.sdk.activity.UDUserManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.CharArrayBuffer;
import org.apache.http.util.EntityUtils;

public final class HttpUtils {

    public static String buildSignedUrl(final String path) {
        String sign = CommonUtils.md5Sign(UDUserManager.getInstance().getSecretKey());
        StringBuilder builder = new StringBuilder("http://");
        builder.append(UDUserManager.getInstance().getSubDomain()).append(path).append("?").append("sign=").append(sign);
        return builder.toString();
    }

    /**
     * A path starting with "http" is used as given; any other path is appended to the subdomain.
     * In both cases a signed query is appended.
     */
    public static String buildUrl(final String path, Map<String, String> paramsMap) {
        String httpUrl = null;
        if (null != path && !path.startsWith("http")) {
            httpUrl = "http://" + UDUserManager.getInstance().getSubDomain() + path + buildQuery(paramsMap, true);
        } else {
            httpUrl = path + buildQuery(paramsMap, true);
        }
        return httpUrl;
    }


    /**
     * When sign is false, this returns "?k=v&..." in the map's iteration order, or "" for a null
     * or empty map. When sign is true, the keys are sorted and a sign parameter is always
     * appended, even when the map is empty.
     */
    protected static String buildQuery(Map<String, String> paramsMap, boolean sign) {
        StringBuilder builder = new StringBuilder();

        if (!sign) {
            if (null != paramsMap && !paramsMap.isEmpty()) {
                builder.append("?");
                try {
                    for (String keyName : paramsMap.keySet()) {
                        builder.append(keyName)
                                .append("=")
                                .append(URLEncoder.encode(paramsMap.get(keyName), "UTF-8"))
                                .append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Removes the trailing "&" left by the loop.
                builder.deleteCharAt(builder.length() - 1);
                return builder.toString();
            }
            return "";
        } else {
            if (null != paramsMap && !paramsMap.isEmpty()) {
                // The keys are copied into an array so they can be sorted. Sorting makes the
                // signed text independent of the map's iteration order.
                String[] sortedKeys = new String[paramsMap.size()];
                Set<String> keys = paramsMap.keySet();
                int count = 0;
                for (String key : keys) {
                    sortedKeys[count] = key;
                    count++;
                }
                Arrays.sort(sortedKeys, new Comparator() {
                    @Override
                    public int compare(Object object, Object object2) {
                        return compareNullSafe((String) object, (String) object2);
                    }

                    public int compareNullSafe(String key1, String key2) {
                        return TextUtils.isEmpty(key1) ? 0 : key1.compareTo(key2);
                    }
                });
                if (null != sortedKeys && sortedKeys.length > 0) {
                    try {
                        for (int i = 0; i < sortedKeys.length; i++) {
                            builder.append(sortedKeys[i])
                                    .append("=")
                                    .append(URLEncoder.encode(paramsMap.get(sortedKeys[i]), "UTF-8"))
                                    .append("&");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The signature is the MD5 of the sorted query followed by the secret key.
            String params = builder.toString() + UDUserManager.getInstance().getSecretKey();
            // Values are hashed in their URL-encoded form, and the trailing "&" stays in the
            // hashed text.
            String signature = CommonUtils.md5(params);
            // Example: for {b:"2", a:"1"} the builder holds "a=1&b=2&", the hash covers "a=1&b=2&"
            // plus the secret, and the result is "?a=1&b=2&sign=<hash>". An empty map yields
            // "?sign=" followed by the hash of the secret alone.
            builder.insert(0, "?").append("sign" + "=").append(signature);
            return builder.toString();
        }

    }


    /**
     * Posts a JSON body and stores the status, body or error in the given result.
     *
     * @param url
     * @param params
     * @param result
     */
    public static void postJson(String url, String params, HttpResult result) {
        // Each call makes its own client and shuts it down in the finally block, so no connection
        // state is shared between calls.
        final DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);

        HttpParams paramsclient = client.getParams();
        HttpConnectionParams.setConnectionTimeout(paramsclient, 15000);
        HttpConnectionParams.setSoTimeout(paramsclient, 10000);
        try {
            // A null or empty body sends the POST with no entity at all.
            if (!TextUtils.isEmpty(params)) {
                StringEntity entity = new StringEntity(params, "UTF-8");
                entity.setContentType("application/json");
                post.setEntity(entity);
            }
            HttpResponse response = client.execute(post);
            StatusLine status = response.getStatusLine();
            HttpEntity entity = response.getEntity();
            InputStream in = entity.getContent();
            // The content length is -1 when the server does not send it; both readers treat a
            // negative value as an initial capacity of 0.
            int len = (int) entity.getContentLength();
            if (status.getStatusCode() >= 200 && status.getStatusCode() < 300) {
                // readStreamFully lets read errors propagate. A body that breaks mid-read
                // therefore lands in the network-error branch instead of being stored as a short
                // success.
                String httpString = readStreamFully(in, len);
                result.code = status.getStatusCode();
                result.result = httpString;
            } else {
                result.code = status.getStatusCode();
                // HTTP error status
                result.errorType = UdeskConstants.UdeskError.ERROR_TYPE_SERVER;
                // readStream swallows read errors, so the error text may be partial or empty.
                result.error = readStream(in, len);
            }
        } catch (Exception e) {
            // If the failure happens before a status is read, result.code keeps whatever value it
            // had before the call.
            result.error = e.getMessage();
            // request failed or the response body could not be read
            result.errorType = UdeskConstants.UdeskError.ERROR_TYPE_NETWORK;
        } finally {
            // Shutdown runs on every path, including exceptions, and releases the connection.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Returns the UTF-8 body for a 2xx status. Any other status, or any exception, gives null.
     */
    public static String httpGet(String url) {

        String result = null;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        request.addHeader("charset", "UTF-8");
        request.addHeader("Accept", "application/json");
        request.addHeader("Content-Type",
                "application/json; charset=UTF-8");

        HttpParams paramsclient = client.getParams();
        HttpConnectionParams.setConnectionTimeout(paramsclient, 15000);
        HttpConnectionParams.setSoTimeout(paramsclient, 10000);

        try {
            HttpResponse response = client.execute(request);
            if (response.getStatusLine().getStatusCode() >= 200
                    && response.getStatusLine().getStatusCode() < 300) {
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Whether an active network is available.
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which falls through to
            // false.
            NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * Requests the user fields and reports them to the callback.
     *
     * @param context
     * @param userFieldCallback
     */
    public static void registerUserFieldCallback(Context context, OnUserFieldCallback userFieldCallback) {
        // Delegates to UdeskTasks.fetchUserFields, which receives only the callback.
        UdeskTasks.fetchUserFields(userFieldCallback);
    }


    /**
     * This is a blocking fetch and decode. It returns null on I/O failure, and also when
     * BitmapFactory cannot decode the stream.
     */
    public static Bitmap downloadBitmap(String imagePath) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(imagePath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // These options let the platform reclaim the decoded pixel memory and share the input
            // data.
            options.inPurgeable = true;
            options.inInputShareable = true;
            bitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Decodes the stream as UTF-8. Errors are only logged and whatever was read so far is
     * returned, so the result can be partial or empty but is never null.
     */
    public static String readStream(InputStream in, int len) {
        CharArrayBuffer charArrayBuffer = null;
        // the content length is -1 when unknown; the buffer grows as needed
        charArrayBuffer = new CharArrayBuffer(Math.max(len, 0));
        Reader reader = null;
        try {
            reader = new InputStreamReader(in, "UTF-8");
            final char[] buffer = new char[1024];
            int l = 0;
            while ((l = reader.read(buffer)) != -1) {
                charArrayBuffer.append(buffer, 0, l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return charArrayBuffer.toString();
    }

    /**
     * Uses the same decoding as readStream, but an IOException reaches the caller, and the reader
     * is closed whether or not reading succeeds.
     */
    private static String readStreamFully(InputStream in, int len) throws IOException {
        CharArrayBuffer charArrayBuffer = new CharArrayBuffer(Math.max(len, 0));
        Reader reader = new InputStreamReader(in, "UTF-8");
        try {
            final char[] buffer = new char[1024];
            int l;
            while ((l = reader.read(buffer)) != -1) {
                charArrayBuffer.append(buffer, 0, l);
            }
        } finally {
            reader.close();
        }
        return charArrayBuffer.toString();
    }


}
