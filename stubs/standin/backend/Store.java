// Stand-in for the app's private backend (not the real server): the data it keeps in memory
// (users, tokens, SMS codes, uploads, merchants, boxes, leads, messages, trades...) and its
// reference tables (banks, branches, MCC, areas, rates). Every access holds the Store's lock.
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final long TOKEN_TTL_MS = 2 * 60 * 60 * 1000L;
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    final List<Map<String, Object>> users = new ArrayList<>();
    final List<Map<String, Object>> proxies = new ArrayList<>();
    final Map<String, Map<String, Object>> tokens = new LinkedHashMap<>();   // token -> {systemId, expires}
    final Map<String, Map<String, Object>> codes = new LinkedHashMap<>();    // mobile -> {code, token, purpose, expires}
    final Map<String, byte[]> uploads = new LinkedHashMap<>();               // image path -> bytes
    final List<Map<String, Object>> merchants = new ArrayList<>();
    final Map<String, Map<String, Object>> boxes = new LinkedHashMap<>();    // SN -> box
    final List<Map<String, Object>> opportunities = new ArrayList<>();
    final List<Map<String, Object>> messages = new ArrayList<>();
    final List<Map<String, Object>> trades = new ArrayList<>();              // box transactions
    final List<Map<String, Object>> flows = new ArrayList<>();               // wallet records
    final List<Map<String, Object>> signs = new ArrayList<>();
    final List<Map<String, Object>> devices = new ArrayList<>();
    final List<Map<String, Object>> licences = new ArrayList<>();
    final List<Map<String, Object>> payments = new ArrayList<>();
    final Map<String, Object> release = new LinkedHashMap<>();              // version, apk, forced, content

    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    Store() {
        seed();
    }

    synchronized void clear() {
        users.clear(); proxies.clear(); tokens.clear(); codes.clear(); uploads.clear();
        merchants.clear(); boxes.clear(); opportunities.clear(); messages.clear(); trades.clear();
        flows.clear(); signs.clear(); devices.clear(); licences.clear(); payments.clear(); release.clear();
        seq = 1000;
        seed();
    }

    /** The agents that referral codes name, and the box registry the SN checks use. */
    private void seed() {
        proxies.add(Area.map("proxyId", 501L, "proxyName", "North Agency", "proxyNo", "P0501",
                "proxyLevel", 1, "status", 1, "systemType", 0, "referralCode", "NA501"));
        proxies.add(Area.map("proxyId", 502L, "proxyName", "South Agency", "proxyNo", "P0502",
                "proxyLevel", 2, "status", 1, "systemType", 1, "referralCode", "SA502"));
        for (int i = 1; i <= 9; i++) {
            addBox("TB1000000" + i, String.valueOf(100000 + i * 7919 % 900000), i % 3 == 0 ? "1" : "2");
        }
    }

    Map<String, Object> addBox(String sn, String randomCode, String snType) {
        Map<String, Object> b = Area.map("sn", sn, "random", randomCode, "snType", snType,
                "merchantId", "", "assesMethod", "1", "bindDate", "", "terminalPrice", "");
        boxes.put(sn, b);
        return b;
    }

    long nextId() {
        return ++seq;
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return fmt("yyyy-MM-dd HH:mm:ss", new Date());
    }

    static String fmt(String pattern, Date d) {
        return new SimpleDateFormat(pattern).format(d);
    }

    // ---- users and tokens ----

    Map<String, Object> userById(long systemId) {
        for (Map<String, Object> u : users) {
            if (((Number) u.get("systemId")).longValue() == systemId) return u;
        }
        return null;
    }

    Map<String, Object> userByName(String name, int systemType) {
        for (Map<String, Object> u : users) {
            if (name.equals(u.get("systemName")) && (systemType < 0 || ((Number) u.get("systemType")).intValue() == systemType)) return u;
        }
        return null;
    }

    Map<String, Object> userByMobile(String mobile, int systemType) {
        for (Map<String, Object> u : users) {
            if (mobile.equals(u.get("mobile")) && (systemType < 0 || ((Number) u.get("systemType")).intValue() == systemType)) return u;
        }
        return null;
    }

    Map<String, Object> newUser(String name, String passwordHash, int systemType, String mobile) {
        Map<String, Object> u = Area.map("systemId", nextId(), "systemName", name,
                "password", passwordHash.toLowerCase(), "systemType", systemType, "mobile", mobile,
                "userName", name, "cardId", "", "authStatus", "7", "userStatus", 0, "dataStatus", "0",
                "proxyId", 0L, "proxyAdminFlag", "0", "regionCode", "", "oprInviteCode", "",
                "remark", "", "bankCardId", "", "bankName", "", "bankId", "", "branchId", "", "branchName", "",
                "bankCardImg", "", "cardwhithManImg", "", "legalIdPositiveImg", "", "legalIdNegativeImg", "",
                "signPicture", "", "payPassword", "", "balance", "0.00", "priorityCount", 3,
                "createTime", now());
        u.put("oprInviteCode", "I" + u.get("systemId"));
        u.putAll(Area.map(FEATURES));
        if (!proxies.isEmpty()) {
            Map<String, Object> p = proxies.get(systemType == 1 && proxies.size() > 1 ? 1 : 0);
            u.put("proxyId", p.get("proxyId"));
        }
        users.add(u);
        return u;
    }

    Map<String, Object> proxyOf(Map<String, Object> u) {
        for (Map<String, Object> p : proxies) {
            if (p.get("proxyId").equals(u.get("proxyId"))) return p;
        }
        return null;
    }

    String issueToken(Map<String, Object> u) {
        String t = newToken();
        tokens.put(t, Area.map("systemId", u.get("systemId"), "expires", System.currentTimeMillis() + TOKEN_TTL_MS));
        return t;
    }

    /** The user of the request's access_token; returnCode 1 / "1006" when unknown or expired. */
    Map<String, Object> user(Req r) throws Area.Fail {
        Map<String, Object> u = userOfToken(r.p("access_token"));
        if (u == null) throw new Area.Fail(1, "1006", "login expired, please log in again");
        return u;
    }

    Map<String, Object> userOfToken(String token) {
        Map<String, Object> t = tokens.get(token);
        if (t == null) return null;
        if ((Long) t.get("expires") < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return userById(((Number) t.get("systemId")).longValue());
    }

    static long id(Map<String, Object> u) {
        return ((Number) u.get("systemId")).longValue();
    }

    // ---- SMS codes ----

    /** Issues a code for mobile; the code is logged (the stand-in's SMS gateway) and kept. */
    Map<String, Object> issueCode(String mobile, String purpose) {
        Map<String, Object> c = Area.map("code", newCode(), "token", newToken(), "purpose", purpose,
                "mobile", mobile, "expires", System.currentTimeMillis() + CODE_TTL_MS);
        codes.put(mobile, c);
        System.out.println("[backend stand-in] SMS to " + mobile + " (" + purpose + "): " + c.get("code"));
        return c;
    }

    /** The unexpired code last issued to mobile, or null. */
    Map<String, Object> code(String mobile) {
        Map<String, Object> c = codes.get(mobile);
        if (c == null || (Long) c.get("expires") < System.currentTimeMillis()) return null;
        return c;
    }

    void checkCode(String mobile, String code) throws Area.Fail {
        Map<String, Object> c = code(mobile);
        if (c == null) throw Area.fail("2001", "no valid verification code, please request one");
        if (!c.get("code").equals(code)) throw Area.fail("2002", "wrong verification code");
    }

    // ---- merchants, messages ----

    Map<String, Object> merchant(String merchantId) {
        for (Map<String, Object> m : merchants) {
            if (String.valueOf(m.get("merchantId")).equals(merchantId)) return m;
        }
        return null;
    }

    Map<String, Object> ownMerchant(Map<String, Object> u, String merchantId) throws Area.Fail {
        Map<String, Object> m = merchant(merchantId);
        if (m == null || !m.get("ownerId").equals(u.get("systemId"))) throw Area.fail("3001", "merchant " + merchantId + " not found");
        return m;
    }

    List<Map<String, Object>> merchantsOf(Map<String, Object> u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : merchants) {
            if (m.get("ownerId").equals(u.get("systemId"))) list.add(m);
        }
        return list;
    }

    void addRecord(Map<String, Object> merchant, String desc) {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> recs = (List<Map<String, Object>>) merchant.get("records");
        recs.add(0, Area.map("id", nextId(), "oprTime", now(), "oprDesc", desc));
    }

    Map<String, Object> addMessage(long systemId, String title, String content, String msgType) {
        Map<String, Object> m = Area.map("id", nextId(), "systemId", systemId, "title", title,
                "content", content, "addtime", now(), "msgType", msgType);
        messages.add(0, m);
        return m;
    }

    // ---- reference tables ----

    static final String[][] BANKS = {
            {"102", "Industrial Bank of Commerce", "gongshang", "G"},
            {"103", "Agricultural Bank", "nongye", "N"},
            {"104", "Bank of the Middle", "zhongguo", "Z"},
            {"105", "Construction Bank", "jianshe", "J"},
            {"308", "Merchants Bank", "zhaoshang", "Z"},
    };
    /** unionNo, bankCode, regionCode, branch name. */
    static final String[][] BRANCHES = {
            {"102100000011", "102", "110101", "Industrial Bank of Commerce Dongcheng Branch"},
            {"102290000022", "102", "310101", "Industrial Bank of Commerce Huangpu Branch"},
            {"103100000033", "103", "110105", "Agricultural Bank Chaoyang Branch"},
            {"104290000044", "104", "310104", "Bank of the Middle Xuhui Branch"},
            {"105584000055", "105", "440305", "Construction Bank Nanshan Branch"},
            {"308584000066", "308", "440304", "Merchants Bank Futian Branch"},
            {"308100000077", "308", "110101", "Merchants Bank Dongcheng Branch"},
    };
    /** provCode, provName, cityCode, cityName, districtCode, districtName, lat, lon. */
    static final String[][] AREAS = {
            {"110000", "Beijing", "110100", "Beijing City", "110101", "Dongcheng", "39.93", "116.42"},
            {"110000", "Beijing", "110100", "Beijing City", "110105", "Chaoyang", "39.92", "116.44"},
            {"310000", "Shanghai", "310100", "Shanghai City", "310101", "Huangpu", "31.23", "121.48"},
            {"310000", "Shanghai", "310100", "Shanghai City", "310104", "Xuhui", "31.19", "121.44"},
            {"440000", "Guangdong", "440300", "Shenzhen", "440304", "Futian", "22.54", "114.05"},
            {"440000", "Guangdong", "440300", "Shenzhen", "440305", "Nanshan", "22.53", "113.93"},
    };
    /** A user's feature switches and their defaults; a switch is changed in the user's map (BackendServer.addUser). */
    static final Object[] FEATURES = {"openOrderBox", 1, "openOrderMateriel", "1", "openEnterMccMcht", "1", "ztserviceOpen", "1",
            "openLatentMerchant", "1", "openEnterHaoDaMcht", "1", "priorityOpen", 1};
    /** group code, group name, levels it serves. */
    static final String[][] MCC_GROUPS = {
            {"G01", "Catering", "1234"}, {"G02", "Retail", "1234"}, {"G03", "Services", "234"}, {"G04", "Wholesale", "34"},
    };
    /** id, mcc code, group code, description. */
    static final String[][] MCCS = {
            {"1", "5812", "G01", "Restaurants"}, {"2", "5814", "G01", "Fast food"}, {"3", "5462", "G01", "Bakeries"},
            {"4", "5411", "G02", "Supermarkets"}, {"5", "5499", "G02", "Convenience stores"}, {"6", "5661", "G02", "Shoe stores"},
            {"7", "7230", "G03", "Beauty salons"}, {"8", "7210", "G03", "Laundry"}, {"9", "5094", "G04", "Jewellery wholesale"},
    };
    /** level, day quota, each quota. */
    static final String[][] AMOUNT_RATES = {
            {"1", "20000", "5000"}, {"2", "100000", "20000"}, {"3", "300000", "50000"}, {"4", "500000", "100000"},
    };
    /** cycle id, cycle name, rate id, rate name, levels. */
    static final String[][] CYCLE_RATES = {
            {"T1", "Next working day", "R1", "0.60%", "1234"}, {"D0", "Same day", "R2", "0.65%", "234"},
            {"T1", "Next working day", "R3", "0.55% capped at 25", "34"},
    };
    static final String[][] SERVICES = {{"1", "Catering"}, {"2", "Retail"}, {"3", "Beauty"}, {"4", "Other"}};
    /** method, name, cycle, standard (turnover a cycle must reach), free-rent text, fee when missed. */
    static final String[][] METHODS = {
            {"1", "Monthly assessment", "month", "3000", "First month free", "30.00"},
            {"2", "Quarterly assessment", "quarter", "10000", "First quarter free", "90.00"},
    };

    static String[] method(String code) {
        for (String[] m : METHODS) if (m[0].equals(code)) return m;
        return METHODS[0];
    }
}
