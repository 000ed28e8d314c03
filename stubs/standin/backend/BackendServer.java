// Stand-in for the app's private backend (not the real server): a small HTTP server on loopback
// that the app reaches through the JVM's http.proxyHost/http.proxyPort. It answers the API at
// http://server.example/ktb/... (absolute-URI proxy requests), serves uploads at /img/<path> on
// every image host, the update APK, and plain HTML pages for the portal/H5 hosts.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static BackendServer local;

    private final Store store = new Store();
    private final Map<String, Area.Handler> routes = new LinkedHashMap<>();
    private final Pages pages = new Pages(store);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    private BackendServer() {
        Area[] areas = {new AuthArea(store), new RegistrationArea(store), new ApplyArea(store), new MerchantArea(store),
                new OpportunityArea(store), new WalletArea(store), new MiscArea(store)};
        for (Area a : areas) a.register(routes);
    }

    /** Starts the stand-in once on a free loopback port and points the JVM's HTTP proxy at it. */
    public static synchronized BackendServer startLocal() {
        if (local == null) {
            BackendServer s = new BackendServer();
            s.start(0);
            local = s;
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(local.port()));
        return local;
    }

    private void start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot bind", e);
        }
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        synchronized (BackendServer.class) {
            http.stop(0);
            if (local == this) local = null;
        }
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] body;
        try {
            Req r = new Req(ex);
            Object reply;
            synchronized (store) {
                reply = route(r);
            }
            if (reply instanceof Pages.Raw) {
                Pages.Raw raw = (Pages.Raw) reply;
                status = raw.status;
                type = raw.type;
                body = raw.body;
            } else {
                body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = gson.toJson(Area.error(9, "9999", "server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(Req r) {
        if (r.path.startsWith("/img/")) return pages.image(r.path.substring(5));
        if (r.path.startsWith("/ktb2/poster/") && r.path.endsWith(".png")) return pages.poster();
        boolean apiHost = r.host.isEmpty() || r.host.equals("server.example")
                || r.host.equals("127.0.0.1") || r.host.equals("localhost");
        if (!apiHost || !r.path.startsWith("/ktb/")) return pages.page(r);
        String sub = r.path.substring(5);
        if (sub.startsWith("apk/")) return pages.apk(sub.substring(4));
        if (sub.endsWith("common_handle") || sub.equals("common_handle_no_need_login")) sub = sub + "#" + r.p("biz_code");
        String key = routes.containsKey(sub) ? sub : null;
        if (key == null) {
            for (String k : routes.keySet()) {
                if (k.endsWith("/") && sub.startsWith(k) && (key == null || k.length() > key.length())) key = k;
            }
        }
        if (key == null) return new Pages.Raw(404, "application/json;charset=UTF-8",
                gson.toJson(Area.error(404, "404", "no such endpoint: " + sub)).getBytes(StandardCharsets.UTF_8));
        if (key.endsWith("/")) r.params.put("_path", sub.substring(key.length()));
        try {
            return routes.get(key).handle(r);
        } catch (Area.Fail f) {
            return Area.error(f.code, f.no, f.getMessage());
        }
    }

    // ---- API for tests and the start command ----

    /** Clears all data (the seeded agents and boxes come back). */
    public void reset() {
        synchronized (store) {
            store.clear();
        }
    }

    /**
     * Adds an approved user; stores the hash the app sends (MD5 hex of the UTF-8 password). The user's
     * feature switches (Store.FEATURES, e.g. openLatentMerchant) are set in the map it returns.
     */
    public Map<String, Object> addUser(String loginName, String password, String systemType, String mobile) {
        synchronized (store) {
            return store.newUser(loginName, Store.md5(password), Integer.parseInt(systemType), mobile);
        }
    }

    /** The last unexpired SMS code issued to mobile, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            Map<String, Object> c = store.code(mobile);
            return c == null ? null : (String) c.get("code");
        }
    }

    public List<Map<String, Object>> users() {
        return snapshot(store.users);
    }

    public List<Map<String, Object>> merchants() {
        return snapshot(store.merchants);
    }

    /** Merchants that their agent took back for editing (not yet resubmitted). */
    public List<Map<String, Object>> drafts() {
        synchronized (store) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : store.merchants) if ("1".equals(m.get("withdrawn"))) list.add(m);
            return Collections.unmodifiableList(list);
        }
    }

    public List<Map<String, Object>> opportunities() {
        return snapshot(store.opportunities);
    }

    public List<Map<String, Object>> messages() {
        return snapshot(store.messages);
    }

    public List<Map<String, Object>> signs() {
        return snapshot(store.signs);
    }

    /** Business licences sent for review (supply_license_info). */
    public List<Map<String, Object>> licences() {
        return snapshot(store.licences);
    }

    /** Devices registered for push (enter_mobile_devices). */
    public List<Map<String, Object>> devices() {
        return snapshot(store.devices);
    }

    public List<Map<String, Object>> walletRecords() {
        return snapshot(store.flows);
    }

    public byte[] upload(String imagePath) {
        synchronized (store) {
            return store.uploads.get(imagePath);
        }
    }

    /** Adds a box to the registry; its QR code reads "SN&random". */
    public Map<String, Object> addBox(String sn, String randomCode) {
        synchronized (store) {
            return store.addBox(sn, randomCode, "2");
        }
    }

    /** The back office's review of a user's real-name data. */
    public void auditUser(String loginName, boolean pass, String remark) {
        synchronized (store) {
            Map<String, Object> u = store.userByName(loginName, -1);
            boolean wasPassed = "7".equals(u.get("authStatus")) || "2".equals(u.get("dataStatus"));
            u.put("authStatus", pass ? "7" : wasPassed ? "4" : "2");
            u.put("dataStatus", pass ? ("2".equals(u.get("dataStatus")) ? "1" : "0") : "3");
            u.put("userStatus", pass ? 0 : 2);
            u.put("remark", pass ? "" : remark);
            store.addMessage(Store.id(u), "Real-name review", pass ? "Your real-name data passed review." : "Your real-name data was rejected: " + remark, "1");
        }
    }

    /** The back office's review of a merchant application. */
    public void auditMerchant(String merchantId, boolean pass, String reason) {
        synchronized (store) {
            Map<String, Object> m = store.merchant(merchantId);
            m.put("status", pass ? "2" : "3");
            m.put("rejectReason", pass ? "" : reason);
            m.put("modifyTime", Store.now());
            if (pass && str(m, "merchantNo").isEmpty()) m.put("merchantNo", "M" + (800000000L + store.nextId()));
            if (pass) m.put("approveTime", Store.now());
            store.addRecord(m, pass ? "Review passed" : "Rejected: " + reason);
            store.addMessage(((Number) m.get("ownerId")).longValue(), "Merchant review",
                    str(m, "merchantName") + (pass ? " passed review." : " was rejected: " + reason), "2");
        }
    }

    /** A card payment taken by a merchant's box, at time "yyyy-MM-dd HH:mm:ss". */
    public void addTrade(String merchantId, String amount, String time) {
        synchronized (store) {
            Map<String, Object> m = store.merchant(merchantId);
            store.trades.add(Area.map("merchantId", merchantId, "boxSn", str(m, "terminalNo"),
                    "ownerId", m.get("ownerId"), "amount", new BigDecimal(amount).setScale(2).toPlainString(), "time", time));
        }
    }

    /** Credits a user's wallet (e.g. a commission). */
    public void credit(String loginName, String amount, String memo) {
        synchronized (store) {
            WalletArea.credit(store, store.userByName(loginName, -1), new BigDecimal(amount), memo);
        }
    }

    public void addMessage(String loginName, String title, String content) {
        synchronized (store) {
            store.addMessage(Store.id(store.userByName(loginName, -1)), title, content, "1");
        }
    }

    /** Makes every issued access token expire (the next call gets returnCode 1 / "1006"). */
    public void expireTokens() {
        synchronized (store) {
            for (Map<String, Object> t : store.tokens.values()) t.put("expires", 0L);
        }
    }

    /** Publishes an app release that check_gray_release and login offer (forced: status 2). */
    public void setRelease(String version, byte[] apk, boolean forced, String content) {
        synchronized (store) {
            store.release.put("version", version);
            store.release.put("apk", apk);
            store.release.put("forced", forced);
            store.release.put("content", content);
        }
    }

    private List<Map<String, Object>> snapshot(List<Map<String, Object>> list) {
        synchronized (store) {
            return Collections.unmodifiableList(new ArrayList<>(list));
        }
    }

    private static String str(Map<String, Object> m, String k) {
        return Area.str(m, k);
    }

    /** java standin.backend.BackendServer [port] [--add-user name password [systemType mobile]] */
    public static void main(String[] args) {
        int port = 0;
        BackendServer s = new BackendServer();
        List<String[]> add = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if ("--add-user".equals(args[i])) {
                String name = args[++i], pw = args[++i];
                String type = i + 1 < args.length && !args[i + 1].startsWith("--") ? args[++i] : "0";
                String mobile = i + 1 < args.length && !args[i + 1].startsWith("--") ? args[++i] : "13800000000";
                add.add(new String[]{name, pw, type, mobile});
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        s.start(port);
        for (String[] a : add) {
            s.addUser(a[0], a[1], a[2], a[3]);
            System.out.println("added user " + a[0] + " (systemType " + a[2] + ", mobile " + a[3] + ")");
        }
        System.out.println("backend stand-in listening on 127.0.0.1:" + s.port());
        System.out.println("use it as HTTP proxy, e.g. curl -x 127.0.0.1:" + s.port() + " http://server.example/ktb/login -d 'systemName=..&systemPW=<md5>&systemType=0&'");
    }
}
