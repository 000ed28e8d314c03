/*
 * Volley request that sends a JSONObject's fields form-encoded and turns the reply into a
 * JSONObject. The short constructor picks GET when there is no body and POST otherwise, and both
 * constructors install a 60-second retry policy. On a reply, parseNetworkResponse runs decodeBody,
 * which checks the first two bytes for gzip, inflates if needed and joins the text lines; a JSON
 * parse failure becomes a ParseError. A successful result goes through deliverResponse to
 * notifyListener, which logs it and calls the listener. Every request also carries charset and
 * User-agent headers built from AppConfig.
 */
package com.torderel.marketbox.network.request;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.torderel.marketbox.base.AppConfig;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> listener;

    private JSONObject requestBody;

    private String url;

    private RetryPolicy retryPolicy;

    @Override
    protected void deliverResponse(JSONObject response) {
        notifyListener(response);
    }

    public JsonRequest(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
        this.url = url;
        Logger.e(this.url + "____requestBody", (requestBody != null ? requestBody.toString() : "NULL"));
        // The timeout is 60000 ms. With -1 retries, Volley's attempt check fails on the first
        // timeout, so the request is never resent, and a backoff of 1.0 would only matter on a
        // retry.
        retryPolicy = new DefaultRetryPolicy(60000, -1, 1.0f);
        setRetryPolicy(retryPolicy);
    }

    public JsonRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null body means GET and any body means POST. For example, new JsonRequest(url, null,
        // l, e) issues a GET.
        this(requestBody == null ? Method.GET : Method.POST, url, requestBody, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // 这里的response.data 可能是gzip压缩后的数据
        String decodeBody = decodeBody(response.data);

        try {
            JSONObject jsonObject = new JSONObject(decodeBody);
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is empty or not JSON, including one where decodeBody hit an error, ends
            // here and reaches the error listener instead of the listener.
            return Response.error(new ParseError(e));
        }
    }

    protected void notifyListener(JSONObject response) {
        // A null listener just drops the response without logging it.
        if (listener != null) {
            Logger.e(url, response.toString());
            listener.onResponse(response);
        }
    }


    @Override
    public byte[] getBody() throws AuthFailureError {
        return getPostBody();
    }

    @Override
    public byte[] getPostBody() throws AuthFailureError {
        String paramsEncoding = getParamsEncoding();
        StringBuilder encodedParams = new StringBuilder();
        Iterator<String> iterator = requestBody.keys();
        try {
            // Each key becomes key=value& with both sides URL-encoded, leaving a trailing '&'. For
            // example, {"a":"1","b":"x y"} gives "a=1&b=x+y&".
            while (iterator.hasNext()) {
                String requestKey = iterator.next();
                encodedParams.append(URLEncoder.encode(requestKey, paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(requestBody.optString(requestKey), paramsEncoding));
                encodedParams.append('&');
            }
            // getParamsEncoding defaults to UTF-8 in Volley, matching Volley's default
            // form-urlencoded content type.
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    // 添加 charset 与 User-agent 请求头
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = super.getHeaders();
        // Volley's base getHeaders returns an immutable empty map, so it is swapped for a HashMap
        // before the puts below.
        if (map == null || map.equals(Collections.emptyMap())) {
            map = new HashMap<String, String>();
        }

        // Fields are joined by semicolons in a fixed order: the KTBAO prefix, app name, app
        // version, android, OS release, language and channel.
        String userAgent = "KTBAO;" + AppConfig.appName + ";" + AppConfig.appVersion + ";android;" + Build.VERSION.RELEASE + ";" + Locale.getDefault().getLanguage() + ";" + AppConfig.channel;
        map.put("charset", "UTF-8");
        map.put("User-agent", userAgent);
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            Logger.d("http headers key = " + key + "; value = " + map.get(key));
        }
        return map;
    }

    private int readMagic(byte[] data) {
        // data[0] is sign-extended before the shift, so only a non-negative first byte can match.
        // For example, 0x1f and 0x8b give 0x1f00 | 0x8b = 0x1f8b.
        return ((int)data[0] << 8) | ((int)data[1] & 0xFF);
    }

    private String decodeBody(byte[] data) {
        // The data must hold at least two bytes, because these copies run before the try block.
        byte[] header = new byte[2];
        header[0] = data[0];
        header[1] = data[1];

        // gzip 数据以 1f 8b 开头
        boolean gzipMagic = (readMagic(header) == 0x1f8b);
        StringBuilder stringBuilder = new StringBuilder();
        InputStream istream = null;
        try {
            istream =  new ByteArrayInputStream(data);
            if (gzipMagic) {
                istream = new GZIPInputStream(istream);
            }
            // The reader uses the platform default charset, and readLine drops line breaks, so
            // lines are concatenated with no separator.
            BufferedReader br = new BufferedReader(new InputStreamReader(istream),1000);
            String tmpStr = br.readLine();
            while (tmpStr != null) {
                stringBuilder.append(tmpStr);
                tmpStr = br.readLine();
            }
            istream.close();
        } catch (Exception e) {
            // A read or inflate failure is only printed. Whatever text was gathered so far is
            // still returned and then fails or passes the JSON parse.
            e.printStackTrace();
        } finally {
            if (istream != null) {
                try {
                    istream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }
}
