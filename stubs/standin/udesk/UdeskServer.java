// Stand-in for the udesk customer-service HTTP API (not the real service): a small HTTP server on
// loopback that keeps customers, devices, custom user fields, help-centre articles, IM accounts,
// agents, the robot setting and the offline form's tickets, and checks the MD5 signs the SDK makes
// with the tenant secret.
// The SDK's sub-domain setting points at it ("127.0.0.1:<port>"). The IM accounts it hands out live on
// Debian's prosody (config prosody.cfg.lua beside this file), which it starts once per JVM on a free
// loopback port; the SDK's "udesk.xmpp.host"/"udesk.xmpp.port" settings point the chat at it. It also takes
// the chat's image and voice uploads in the cloud-storage form upload's shape (setting "udesk.upload.host"),
// and serves each at the address the chat hands on (http://upload-images.example/<key>), which the JVM's
// proxy selector sends here.
package standin.udesk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.parts.Localpart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UdeskServer {
    private static UdeskServer local;

    public final String secret;
    private final Gson gson = new Gson();
    private HttpServer http;

    // ---- data the stand-in keeps ----
    public static final class Customer {
        public int id;
        public String sdkToken;
        public JsonObject info;
        public JsonObject customerFields;
        public JsonObject device;
        public String imUser;
        public String imPassword;
    }

    public static final class Article {
        public int id;
        public String subject;
        public String content;
    }

    public static final class Agent {
        public String nick;
        public String jid;
        public String password;
        public boolean online;
        public int maxServing = 1;
        /** The customers this agent serves, each with when it last asked for an agent. */
        final Map<Integer, Long> chats = new LinkedHashMap<>();
    }

    /** A chat ends when its customer has not asked for an agent for this long; the agent's place is then free. */
    static final long CHAT_IDLE_MS = 30 * 60 * 1000L;

    private final Map<Integer, Customer> customers = new LinkedHashMap<>();
    private final List<Article> articles = new ArrayList<>();
    private final List<Agent> agents = new ArrayList<>();
    private final List<Map<String, Object>> userFields = new ArrayList<>();
    private final List<String> issuedTokens = new ArrayList<>();
    private final List<Map<String, String>> tickets = new ArrayList<>();
    private String robotH5Url;
    private boolean robotTransfer;
    private int nextId = 1000;
    /** Keeps the IM account names of this run apart from those of earlier runs on the same prosody. */
    private final String imTag = UUID.randomUUID().toString().substring(0, 6);

    public static final String IM_DOMAIN = "im.udesk.example";
    private static int xmppPort;
    private static Process prosody;

    private UdeskServer(String secret) {
        this.secret = secret;
    }

    /** Starts the stand-in once on a free loopback port. */
    public static synchronized UdeskServer startLocal(String secret) {
        if (local == null || !local.secret.equals(secret)) {
            if (local != null) local.http.stop(0);
            local = new UdeskServer(secret);
            local.start();
            startXmpp();
        }
        // set on each call: another Robolectric sandbox holds its own stand-in on another port
        System.setProperty("udesk.upload.host", "http://" + local.subDomain() + UPLOAD_PATH);
        if (!ProxySelector.getDefault().getClass().getName().equals(UploadRoute.class.getName())) {
            ProxySelector.setDefault(new UploadRoute(ProxySelector.getDefault()));
        }
        return local;
    }

    /** Sends the uploads' host to the stand-in that udesk.upload.host names; every other address as before. */
    static final class UploadRoute extends ProxySelector {
        private final ProxySelector next;

        UploadRoute(ProxySelector next) {
            this.next = next;
        }

        @Override
        public List<Proxy> select(URI uri) {
            if (!UPLOAD_HOST.equals(uri.getHost())) return next.select(uri);
            URI here = URI.create(System.getProperty("udesk.upload.host"));
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(here.getHost(), here.getPort())));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
            next.connectFailed(uri, address, e);
        }
    }

    private void start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("udesk stand-in cannot bind", e);
        }
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "udesk-standin");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** The value for the SDK's sub-domain setting. */
    public String subDomain() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    // ---- setup by the caller ----
    public synchronized Article addArticle(String subject, String content) {
        Article a = new Article();
        a.id = nextId++;
        a.subject = subject;
        a.content = content;
        articles.add(a);
        return a;
    }

    public synchronized Agent addAgent(String nick, boolean online) {
        Agent a = new Agent();
        a.nick = nick;
        String name = "agent" + (agents.size() + 1) + "_" + imTag;
        a.jid = name + "@" + IM_DOMAIN;
        a.password = UUID.randomUUID().toString().substring(0, 12);
        a.online = online;
        register(name, a.password);
        agents.add(a);
        return a;
    }

    public synchronized void addUserField(String name, String label, String type) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("field_name", name);
        f.put("field_label", label);
        f.put("content_type", type);
        userFields.add(f);
    }

    public synchronized void enableRobot(String h5Url, boolean transfer) {
        robotH5Url = h5Url;
        robotTransfer = transfer;
    }

    public synchronized Customer customerByToken(String sdkToken) {
        for (Customer c : customers.values()) if (sdkToken.equals(c.sdkToken)) return c;
        return null;
    }

    public synchronized List<String> issuedTokens() {
        return new ArrayList<>(issuedTokens);
    }

    // ---- HTTP ----
    private void exchange(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().equals(UPLOAD_PATH)) {
            upload(ex);
            return;
        }
        if (UPLOAD_HOST.equals(ex.getRequestURI().getHost())) {
            byte[] file;
            synchronized (this) {
                file = uploads.get(ex.getRequestURI().getPath().substring(1));
            }
            byte[] out = file != null ? file : "no such upload".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "text/plain");
            ex.sendResponseHeaders(file != null ? 200 : 404, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
            return;
        }
        Map<String, Object> reply;
        try {
            String rawQuery = ex.getRequestURI().getRawQuery();
            Map<String, String> query = parseQuery(rawQuery);
            String body = read(ex.getRequestBody());
            synchronized (this) {
                reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), query, body);
            }
        } catch (Exception e) {
            reply = fail(9999, "server error: " + e);
        }
        boolean html = reply.containsKey(HTML);
        byte[] out = (html ? (String) reply.get(HTML) : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + ";charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> route(String method, String path, Map<String, String> q, String body) throws Exception {
        String sign = q.get("sign");
        if (path.equals("/api/v2/customers.json") && method.equals("POST")) {
            return signed(sign, md5(secret)) ? customers(body) : badSign();
        }
        if (path.equals("/api/v2/devices.json") && method.equals("POST")) {
            return signed(sign, md5(secret)) ? devices(body) : badSign();
        }
        if (path.equals("/api/v2/user_fields.json")) {
            if (!signed(sign, md5(secret))) return badSign();
            Map<String, Object> r = ok();
            r.put("user_fields", userFields);
            return r;
        }
        if (path.equals("/api/v2/im/qiniu_token")) {
            String scope = q.get("scope");
            if (!signed(sign, md5("scope=" + scope + "&" + secret))) return badSign();
            String token = scope + ":" + UUID.randomUUID();
            issuedTokens.add(token);
            Map<String, Object> r = ok();
            r.put("token", token);
            return r;
        }
        if (path.equals("/api/v1/articles.json")) {
            return signed(sign, md5(secret)) ? articleList(null) : badSign();
        }
        if (path.equals("/api/v1/articles/search.json")) {
            String query = q.get("q");
            return signed(sign, md5("q=" + query + "&" + secret)) ? articleList(query) : badSign();
        }
        if (path.startsWith("/api/v1/articles/") && path.endsWith(".json")) {
            if (!signed(sign, md5(secret))) return badSign();
            return article(path.substring("/api/v1/articles/".length(), path.length() - ".json".length()));
        }
        if (path.equals("/api/v2/im.json")) {
            return signed(sign, sortedSign(q)) ? imLogin(q.get("user_id")) : badSign();
        }
        if (path.equals("/api/v2/im/agent.json")) {
            return signed(sign, sortedSign(q)) ? agent(q.get("user_id")) : badSign();
        }
        if (path.equals("/im_client/feedback.html")) {
            return page("<html><body><form method=\"post\" action=\"/im_client/feedback\">"
                    + "<input name=\"email\"/><textarea name=\"content\"></textarea><button>Submit</button></form></body></html>");
        }
        if (path.equals("/im_client/feedback") && method.equals("POST")) {
            Map<String, String> form = parseQuery(body);
            if (form.getOrDefault("content", "").trim().isEmpty()) {
                return page("<html><body><script>ticketCallBack(\"400\")</script></body></html>");
            }
            tickets.add(form);
            return page("<html><body><script>ticketCallBack(\"200\")</script></body></html>");
        }
        if (path.equals("/api/v2/im/robot.json")) {
            if (!signed(sign, md5(secret))) return badSign();
            Map<String, Object> r = ok();
            if (robotH5Url == null) {
                r.put("robot", "");
            } else {
                Map<String, Object> robot = new LinkedHashMap<>();
                robot.put("h5_url", robotH5Url);
                robot.put("transfer", String.valueOf(robotTransfer));
                r.put("robot", robot);
            }
            return r;
        }
        return fail(404, "no such api: " + path);
    }

    private Map<String, Object> customers(String body) {
        JsonObject user = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("user");
        if (user == null || !user.has("sdk_token") || user.get("sdk_token").isJsonNull()) {
            return fail(2001, "sdk_token is required");
        }
        String token = user.get("sdk_token").getAsString();
        Customer c = customerByToken(token);
        if (c == null) {
            c = new Customer();
            c.id = nextId++;
            c.sdkToken = token;
            customers.put(c.id, c);
        }
        JsonObject fields = user.has("customer_field") ? user.getAsJsonObject("customer_field") : new JsonObject();
        user.remove("customer_field");
        c.info = user;
        c.customerFields = fields;
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("id", c.id);
        for (Map.Entry<String, JsonElement> e : user.entrySet()) customer.put(e.getKey(), e.getValue().getAsString());
        Map<String, Object> r = ok();
        r.put("customer", customer);
        return r;
    }

    private Map<String, Object> devices(String body) {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        Customer c = customerById(json.has("user_id") ? json.get("user_id").getAsString() : null);
        if (c == null) return fail(2002, "customer not found");
        c.device = json.getAsJsonObject("device_info");
        c.device.addProperty("device_type", json.get("device_type").getAsString());
        return ok();
    }

    private Map<String, Object> articleList(String query) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Article a : articles) {
            if (query == null || a.subject.toLowerCase().contains(query.toLowerCase())
                    || a.content.toLowerCase().contains(query.toLowerCase())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", a.id);
                item.put("subject", a.subject);
                list.add(item);
            }
        }
        Map<String, Object> r = ok();
        r.put("contents", list);
        return r;
    }

    private Map<String, Object> article(String id) {
        for (Article a : articles) {
            if (String.valueOf(a.id).equals(id)) {
                Map<String, Object> contents = new LinkedHashMap<>();
                contents.put("id", a.id);
                contents.put("subject", a.subject);
                contents.put("content", a.content);
                Map<String, Object> r = ok();
                r.put("contents", contents);
                return r;
            }
        }
        return fail(404, "article not found");
    }

    private Map<String, Object> imLogin(String userId) {
        Customer c = customerById(userId);
        if (c == null) return fail(2002, "customer not found");
        if (c.imUser == null) {
            c.imUser = "customer" + c.id + "_" + imTag;
            c.imPassword = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            register(c.imUser, c.imPassword);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("username", c.imUser);
        user.put("password", c.imPassword);
        user.put("server", IM_DOMAIN);
        user.put("room_jid", "room" + c.id + "@conference." + IM_DOMAIN);
        String policy = "{\"scope\":\"udesk-im\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "udesk-im:" + md5(secret + policy) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        issuedTokens.add(token);
        Map<String, Object> r = ok();
        r.put("user", user);
        r.put("token", token);
        return r;
    }

    /** The customer's own agent while their chat lasts (CHAT_IDLE_MS), else the first online agent with a free place. */
    private Map<String, Object> agent(String userId) {
        Customer c = customerById(userId);
        if (c == null) return fail(2002, "customer not found");
        Map<String, Object> result = new LinkedHashMap<>();
        Agent free = null;
        boolean anyOnline = false;
        long now = System.currentTimeMillis();
        for (Agent a : agents) {
            a.chats.values().removeIf(asked -> now - asked > CHAT_IDLE_MS);
            if (!a.online) continue;
            anyOnline = true;
            if (a.chats.containsKey(c.id)) {
                free = a;
                break;
            }
            if (free == null && a.chats.size() < a.maxServing) free = a;
        }
        if (free != null) {
            free.chats.put(c.id, now);
            Map<String, Object> agent = new LinkedHashMap<>();
            agent.put("nick", free.nick);
            agent.put("jid", free.jid);
            result.put("code", 2000);
            result.put("agent", agent);
        } else if (anyOnline) {
            result.put("code", 2001);
            result.put("message", "All agents are busy, please wait.");
        } else {
            result.put("code", 2002);
            result.put("message", "No agent is online.");
        }
        Map<String, Object> r = ok();
        r.put("result", result);
        return r;
    }

    // ---- the chat's uploads ----
    private static final String UPLOAD_PATH = "/qiniu/upload";
    /** The host of the address the chat gives an upload (UdeskConstants.UD_QINIU_UPLOAD_IMAGE). */
    private static final String UPLOAD_HOST = "upload-images.example";
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();

    /** A form upload (multipart fields token, key, file): keeps the file under its key if this stand-in issued the token. */
    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(readBytes(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                String value = part.substring(head + 4);
                fields.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        synchronized (this) {
            // Unlike the cloud-storage form upload this imitates, which checks the token's
            // signature and rejects it once its policy deadline has passed, a token is accepted
            // here only by being on the issued list. So the one-hour deadline that imLogin writes
            // into its token is never checked, and an issued token never expires.
            if (!issuedTokens.contains(fields.get("token"))) {
                status = 401;
                reply.put("error", "bad token");
            } else if (fields.get("key") == null || fields.get("file") == null) {
                status = 400;
                reply.put("error", "key and file are required");
            } else {
                String file = fields.get("file");
                uploads.put(fields.get("key"), file.getBytes(StandardCharsets.ISO_8859_1));
                reply.put("key", fields.get("key"));
            }
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- the XMPP server ----
    /**
     * Starts this JVM's own prosody, with prosody.cfg.lua on a free loopback port and its files in a
     * fresh directory (so test JVMs running side by side don't share one), and points the SDK at it
     * through the settings "udesk.xmpp.host" and "udesk.xmpp.port".
     */
    private static synchronized void startXmpp() {
        if (prosody == null) {
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                xmppPort = free.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            File dir;
            try {
                dir = Files.createTempDirectory("udesk-prosody").toFile();
                String config = new String(Files.readAllBytes(Paths.get("stubs/standin/udesk/prosody.cfg.lua")), StandardCharsets.UTF_8)
                        .replace("/tmp/udesk-prosody", dir.getPath()).replace("{ 5222 }", "{ " + xmppPort + " }");
                Files.write(new File(dir, "prosody.cfg.lua").toPath(), config.getBytes(StandardCharsets.UTF_8));
                prosody = new ProcessBuilder("prosody", "--config", new File(dir, "prosody.cfg.lua").getPath(), "-F")
                        .redirectErrorStream(true).redirectOutput(new File(dir, "stdout.txt")).start();
            } catch (IOException e) {
                throw new IllegalStateException("cannot start prosody (apt-get install prosody)", e);
            }
            Process started = prosody;
            Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
            long end = System.currentTimeMillis() + 15000;
            while (!xmppListening()) {
                if (!started.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("prosody did not start: see " + dir);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        System.setProperty("udesk.xmpp.host", "127.0.0.1");
        System.setProperty("udesk.xmpp.port", String.valueOf(xmppPort));
    }

    private static boolean xmppListening() {
        try (Socket s = new Socket("127.0.0.1", xmppPort)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Creates an account on prosody by in-band registration. */
    private static void register(String user, String password) {
        try {
            XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(IM_DOMAIN).setHost("127.0.0.1").setPort(xmppPort)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
            c.connect();
            try {
                AccountManager accounts = AccountManager.getInstance(c);
                accounts.sensitiveOperationOverInsecureConnection(true);
                accounts.createAccount(Localpart.from(user), password);
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot register " + user + " on the XMPP server at 127.0.0.1:" + xmppPort
                    + " (it must be prosody with prosody.cfg.lua, not another server)", e);
        }
    }

    private Customer customerById(String id) {
        try {
            return id == null ? null : customers.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- signs and envelopes ----
    /** The sign of a query signed as a whole: md5 of the sorted "k=v&" pairs (values URL-encoded) and the secret. */
    private String sortedSign(Map<String, String> q) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(q).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            b.append(e.getKey()).append('=').append(encode(e.getValue())).append('&');
        }
        return md5(b + secret);
    }

    private static boolean signed(String given, String expected) {
        return given != null && given.equals(expected);
    }

    private static Map<String, Object> ok() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", 0);
        return r;
    }

    private static Map<String, Object> fail(int status, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        r.put("message", message);
        return r;
    }

    private static final String HTML = "#html";

    /** The offline form's pages (the SDK's UdeskFormFragment shows them in a WebView). */
    private static Map<String, Object> page(String html) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put(HTML, html);
        return r;
    }

    public synchronized List<Map<String, String>> tickets() {
        return new ArrayList<>(tickets);
    }

    private static Map<String, Object> badSign() {
        return fail(1001, "sign error");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static Map<String, String> parseQuery(String raw) throws Exception {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
