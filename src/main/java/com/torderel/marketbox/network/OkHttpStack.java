/*
 * Lets Volley send its requests through OkHttp. performRequest copies a Volley request's URL,
 * headers, method and body into an OkHttp request and runs it synchronously on a clone of the
 * shared client. It then rebuilds the OkHttp reply as an Apache HttpResponse that Volley reads.
 * setMethod and toBody build the request side; toEntity and toProtocolVersion convert the reply.
 */
package com.torderel.marketbox.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Volley HttpStack that sends each request with OkHttp. The proxy comes from OkHttp's
 * ProxySelector, so the JVM settings http.proxyHost/http.proxyPort apply.
 */
public class OkHttpStack implements HttpStack {

    /**
     * Shared base client; its timeouts are never changed here, because every request gets its own
     * clone.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // 每个请求使用自己的超时设置
        OkHttpClient requestClient = client.clone();
        // The single Volley timeout is applied to each phase separately. For example, 2500 ms
        // allows up to 2500 ms to connect, then up to 2500 ms per read or write.
        int timeoutMs = request.getTimeoutMs();
        requestClient.setConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        requestClient.setReadTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        requestClient.setWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS);

        // Request headers are added before additionalHeaders with addHeader, so a name present in
        // both maps is sent twice rather than replaced.
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder();
        builder.url(request.getUrl());
        Map<String, String> headers = request.getHeaders();
        for (String name : headers.keySet()) {
            builder.addHeader(name, headers.get(name));
        }
        for (String name : additionalHeaders.keySet()) {
            builder.addHeader(name, additionalHeaders.get(name));
        }
        setMethod(builder, request);

        Call call = requestClient.newCall(builder.build());
        // Blocks the calling thread until the headers arrive, and throws IOException if the
        // connection fails. Non-2xx replies return normally, and Volley judges them from the
        // status line built below.
        Response okResponse = call.execute();

        StatusLine status = new BasicStatusLine(toProtocolVersion(okResponse.protocol()),
                okResponse.code(), okResponse.message());
        BasicHttpResponse response = new BasicHttpResponse(status);
        // The entity wraps the live body stream, which is not read or closed here, so whoever
        // consumes the HttpResponse must drain it.
        response.setEntity(toEntity(okResponse));
        Headers responseHeaders = okResponse.headers();
        for (int i = 0; i < responseHeaders.size(); i++) {
            response.addHeader(new BasicHeader(responseHeaders.name(i), responseHeaders.value(i)));
        }
        return response;
    }

    private static BasicHttpEntity toEntity(Response okResponse) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = okResponse.body();
        entity.setContent(body.byteStream());
        // OkHttp reports -1 when the length is unknown, and the value is passed on unchanged.
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(okResponse.header("Content-Encoding"));
        if (body.contentType() != null) {
            entity.setContentType(body.contentType().toString());
        }
        return entity;
    }

    @SuppressWarnings("deprecation")
    private static void setMethod(com.squareup.okhttp.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            // Becomes a POST only when getPostBody returns data; with a null body no method is set
            // and the builder's default GET is sent.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete();
                break;
            // POST, PUT and PATCH always get a body through toBody, even when the Volley request
            // has none.
            case Request.Method.POST:
                builder.post(toBody(request));
                break;
            case Request.Method.PUT:
                builder.put(toBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(toBody(request));
                break;
            // Any method code not listed above fails the request with IllegalStateException.
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * A null body is replaced by a zero-length array so RequestBody.create always gets an array;
     * such a request sends an empty body.
     */
    private static RequestBody toBody(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            body = new byte[0];
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    /**
     * Maps OkHttp's protocol to the Apache version shown in the status line. SPDY_3 is reported as
     * SPDY 3.1, and any other value throws IllegalAccessError.
     */
    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion("HTTP", 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion("HTTP", 1, 1);
            case SPDY_3:
                return new ProtocolVersion("SPDY", 3, 1);
            case HTTP_2:
                return new ProtocolVersion("HTTP", 2, 0);
            default:
                throw new IllegalAccessError("Unknown protocol");
        }
    }
}
