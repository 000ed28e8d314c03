/*
 * Makes signed JSON calls to the service. requestWithSignature turns the body into text once,
 * signs that exact text with the current time through sign, sends both, and parses the reply as
 * JSON whatever its status. setupCA changes the HTTPS socket factory used by every
 * HttpsURLConnection opened after it in the process.
 */
package com.zaltevio.face.utilities.backend;

import com.zaltevio.face.utilities.datatype.AccessInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * JSON requests to the face-verification service, signed with the app's access key: the headers
 * carry the access id, the device, the time and the hex HMAC-SHA256 of "time\nbody" under the key.
 */
public class RequestWithSignatureHelper {

    /** Trusts the service's own CA (a bundled certificate) for HTTPS. */
    public static void setupCA(InputStream certificate, String alias) {
        // The key store starts empty, so the factory built here trusts only the given certificate
        // and not the platform's CAs; the stream is read but not closed here.
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry(alias, CertificateFactory.getInstance("X.509").generateCertificate(certificate));
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            // This default is process-wide and applies to HttpsURLConnection instances created
            // later, not only to this helper's calls.
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("cannot set up the service CA", e);
        }
    }

    public static String sign(String accessKey, long timestamp, String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The HMAC key is the UTF-8 bytes of the access key text exactly as given.
            mac.init(new SecretKeySpec(accessKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // The signed message is the decimal millisecond time, a newline, then the body; time
            // 1000 with body {} signs "1000\n{}".
            byte[] digest = mac.doFinal((timestamp + "\n" + body).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255, so each byte becomes exactly two lowercase hex digits;
                // the 32-byte digest yields 64 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject requestWithSignature(URL url, String method, AccessInfo accessInfo, String deviceId,
                                                  JSONObject body, int connectTimeout, int readTimeout)
            throws IOException, JSONException {
        // The body becomes text once, so the signed text and the bytes written match exactly.
        String text = body.toString();
        // One timestamp goes into both the header and the signature, so the service can recompute
        // the signature from the headers and body.
        long timestamp = System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        connection.setRequestProperty("x-access-id", accessInfo.getAccessId());
        // A null device id is sent as an empty header value.
        connection.setRequestProperty("x-device-id", deviceId == null ? "" : deviceId);
        connection.setRequestProperty("x-timestamp", String.valueOf(timestamp));
        connection.setRequestProperty("x-signature", sign(accessInfo.getAccessKey(), timestamp, text));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // Statuses of 400 and above read the error stream, so a service error body is parsed and
        // returned rather than thrown; getResponseCode throws IOException when no reply arrives.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // getErrorStream can return null; the reply text then stays empty and parsing it throws
        // JSONException.
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    reply.write(buffer, 0, n);
                }
            }
        }
        connection.disconnect();
        // The reply is decoded as UTF-8; a body that is not a JSON object throws JSONException to
        // the caller.
        return new JSONObject(new String(reply.toByteArray(), StandardCharsets.UTF_8));
    }
}
