// Stand-in for the face-verification service that the face SDK calls over HTTPS (not the real
// service): a small server on loopback that the JVM reaches as its HTTPS proxy (https.proxyHost/
// https.proxyPort). It accepts the CONNECT tunnel, speaks TLS with a certificate it makes with the
// JDK's keytool for the host asked for, and trusts only those certificates beside the JVM's own.
// It checks each request's HMAC-SHA256 signature with the access key it is started with, opens
// sessions, scores verification images from their bytes, keeps users' database images and the
// uploaded session results.
package standin.face;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class FaceServer {
    private static final char[] PASS = "standin".toCharArray();
    private static FaceServer local;

    private final String accessId;
    private final String accessKey;
    private final Gson gson = new Gson();
    private final Map<String, SSLContext> hostContexts = new LinkedHashMap<>();
    private final List<X509Certificate> issued = new ArrayList<>();
    private final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    private final List<JsonObject> statusUploads = new ArrayList<>();
    private final Map<String, byte[]> databaseImages = new LinkedHashMap<>();
    private final File dir;
    private ServerSocket server;

    private FaceServer(String accessId, String accessKey) throws IOException {
        this.accessId = accessId;
        this.accessKey = accessKey;
        this.dir = Files.createTempDirectory("face-standin").toFile();
    }

    /**
     * Starts the stand-in once on a free loopback port, makes it the JVM's HTTPS proxy and lets
     * HTTPS connections trust its certificates. Requests must be signed with the given access id/key.
     */
    public static synchronized FaceServer startLocal(String accessId, String accessKey) {
        if (local == null || !local.accessId.equals(accessId) || !local.accessKey.equals(accessKey)) {
            try {
                if (local != null) local.stop();
                FaceServer s = new FaceServer(accessId, accessKey);
                s.start();
                local = s;
            } catch (Exception e) {
                throw new IllegalStateException("face stand-in cannot start", e);
            }
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(local.server.getLocalPort()));
        return local;
    }

    private void start() throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, new TrustManager[]{new StandinTrust()}, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread t = new Thread(() -> serve(s), "face-standin");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "face-standin-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // closed already
        }
        synchronized (FaceServer.class) {
            if (local == this) local = null;
        }
    }

    /** Session results that the SDK uploaded (the "topic"/"app" JSON bodies), oldest first. */
    public synchronized List<JsonObject> statusUploads() {
        return Collections.unmodifiableList(new ArrayList<>(statusUploads));
    }

    /** Sessions opened so far: id -> user_id, query_image_number, verify_type, verifies, finished. */
    public synchronized Map<String, Map<String, Object>> sessions() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(sessions));
    }

    // ---- connections ----

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String line = readLine(in);
            readHeaders(in);
            String[] parts = line == null ? new String[0] : line.split(" ");
            if (parts.length < 2 || !parts[0].equals("CONNECT")) {
                s.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String host = parts[1].substring(0, parts[1].lastIndexOf(':'));
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            s.getOutputStream().flush();
            SSLSocket tls = (SSLSocket) context(host).getSocketFactory().createSocket(s, host, s.getPort(), true);
            tls.setUseClientMode(false);
            InputStream tin = tls.getInputStream();
            String request = readLine(tin);
            Map<String, String> headers = readHeaders(tin);
            int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
            byte[] body = tin.readNBytes(length);
            String path = request.split(" ")[1];
            JsonObject reply = handle(path, headers, new String(body, StandardCharsets.UTF_8));
            byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            OutputStream tout = tls.getOutputStream();
            tout.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: " + out.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            tout.write(out);
            tout.flush();
            tls.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') b.write(c);
        }
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.US_ASCII);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int i = line.indexOf(':');
            if (i > 0) headers.put(line.substring(0, i).trim().toLowerCase(Locale.ROOT), line.substring(i + 1).trim());
        }
        return headers;
    }

    // ---- the service ----

    private synchronized JsonObject handle(String path, Map<String, String> headers, String body) throws Exception {
        String expected = hmac(headers.getOrDefault("x-timestamp", "") + "\n" + body);
        if (!accessId.equals(headers.get("x-access-id")) || !expected.equals(headers.get("x-signature"))) {
            return fail(-1, "invalid access id or signature");
        }
        JsonObject req = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if (path.endsWith("/identity_verification/session_start")) {
            if (!req.has("user_id") || req.get("user_id").isJsonNull()) return fail(-2, "user_id missing");
            JsonObject config = req.has("verification_config") ? req.getAsJsonObject("verification_config") : new JsonObject();
            String id = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("user_id", req.get("user_id").getAsString());
            session.put("query_image_number", config.has("query_image_number") ? config.get("query_image_number").getAsInt() : 1);
            session.put("verify_type", config.has("verify_type") ? config.get("verify_type").getAsInt() : 0);
            session.put("verifies", new ArrayList<Double>());
            session.put("finished", false);
            sessions.put(id, session);
            JsonObject ok = ok();
            ok.addProperty("session_id", id);
            return ok;
        }
        if (path.endsWith("/identity_verification/verify_with_session")) {
            Map<String, Object> session = sessions.get(req.has("session_id") ? req.get("session_id").getAsString() : "");
            if (session == null || (Boolean) session.get("finished")) return fail(-3, "session not found");
            byte[] action = Base64.getDecoder().decode(req.has("query_image_content_action")
                    ? req.get("query_image_content_action").getAsString() : "");
            if (!isImage(action)) return fail(-4, "query image is not a picture");
            @SuppressWarnings("unchecked") List<Double> verifies = (List<Double>) session.get("verifies");
            // Unlike a real face-verification service, the score never compares the query image
            // with the user's database image: databaseImages and verify_type are stored but not
            // read here. The score is 70 plus the first MD5 byte of the image modulo 30, so it is
            // always 70 to 99, and the same bytes always get the same score. A first byte of 0xA5
            // (165) gives 70 + 15 = 85, which passes the 80 threshold below.
            double similarity = 70 + (MessageDigest.getInstance("MD5").digest(action)[0] & 0xff) % 30;
            verifies.add(similarity);
            JsonObject ok = ok();
            ok.addProperty("pair_verify_similarity", similarity);
            ok.addProperty("pair_verify_result", similarity >= 80 ? 0 : 1);
            boolean done = verifies.size() >= (Integer) session.get("query_image_number");
            ok.addProperty("session_result_flag", done);
            if (done) {
                double sum = 0;
                for (double v : verifies) sum += v;
                ok.addProperty("session_pair_verify_similarity", sum / verifies.size());
                ok.addProperty("session_pair_verify_result", sum / verifies.size() >= 80 ? 0 : 1);
            }
            return ok;
        }
        if (path.endsWith("/identity_verification/session_finish")) {
            Map<String, Object> session = sessions.get(req.has("session_id") ? req.get("session_id").getAsString() : "");
            if (session == null) return fail(-3, "session not found");
            session.put("finished", true);
            return ok();
        }
        if (path.endsWith("/identity_verification/user/upload_database_image")) {
            if (!req.has("user_id")) return fail(-2, "user_id missing");
            byte[] image = Base64.getDecoder().decode(req.has("database_image_content")
                    ? req.get("database_image_content").getAsString() : "");
            if (!isImage(image)) return fail(-4, "database image is not a picture");
            databaseImages.put(req.get("user_id").getAsString(), image);
            return ok();
        }
        if (path.endsWith("/application/upload_user_status")) {
            statusUploads.add(req);
            return ok();
        }
        return fail(-5, "not supported: " + path);
    }

    private static boolean isImage(byte[] b) {
        return b.length > 8 && (((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8)
                || (b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'));
    }

    private String hmac(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(accessKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder sb = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("rtn", 0);
        o.addProperty("message", "OK");
        return o;
    }

    private static JsonObject fail(int rtn, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("rtn", rtn);
        o.addProperty("message", message);
        return o;
    }

    // ---- certificates ----

    /** A TLS context whose certificate names the host (made once per host with keytool). */
    private synchronized SSLContext context(String host) throws Exception {
        SSLContext ctx = hostContexts.get(host);
        if (ctx != null) return ctx;
        File store = new File(dir, host.replaceAll("[^A-Za-z0-9.-]", "_") + ".p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "host", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=" + host, "-ext", "SAN=dns:" + host, "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed for " + host);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, PASS);
        }
        Certificate cert = ks.getCertificate("host");
        issued.add((X509Certificate) cert);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS);
        ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        hostContexts.put(host, ctx);
        return ctx;
    }

    /** Trusts the stand-in's own certificates, and otherwise what the JVM trusts. */
    private final class StandinTrust implements X509TrustManager {
        private final X509TrustManager system;

        StandinTrust() throws Exception {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            system = (X509TrustManager) tmf.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            system.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            synchronized (FaceServer.this) {
                if (chain.length > 0 && issued.contains(chain[0])) return;
            }
            system.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return system.getAcceptedIssuers();
        }
    }
}
