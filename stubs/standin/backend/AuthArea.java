// Stand-in for the app's private backend (not the real server): login, session, profile,
// real-name data, bank card, mobile and login-password changes.
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AuthArea extends Area {
    AuthArea(Store s) {
        super(s);
    }

    @Override
    void register(Map<String, Handler> r) {
        r.put("login", this::login);
        r.put("logout", req -> {
            s.tokens.remove(req.p("access_token"));
            return ok(null);
        });
        r.put("common_handle_no_need_login#user_distribution", this::distribution);
        r.put("check_gray_release", req -> {
            s.user(req);
            Map<String, Object> info = updateInfo(s, req.appVersion());
            return ok(info != null ? info : map("status", 0, "lastestVersion", req.appVersion(), "fileSize", "0",
                    "fileURL", "", "content", "", "md5", ""));
        });
        r.put("enter_mobile_devices", req -> {
            Map<String, Object> u = s.user(req);
            Map<String, Object> d = map("systemId", u.get("systemId"), "time", Store.now());
            for (String k : new String[]{"registerId", "channelId", "deviceId", "manufacturer", "model", "operator", "os", "osVersion", "appType", "appVersion"}) {
                if (!req.p(k).isEmpty()) d.put(k, req.p(k));
            }
            s.devices.removeIf(x -> x.get("systemId").equals(u.get("systemId")) && x.get("registerId") != null && x.get("registerId").equals(d.get("registerId")));
            s.devices.add(d);
            return ok(null);
        });
        r.put("real_name_auth_info", req -> ok(realNameAuth(s.user(req))));
        r.put("sysuser/user_material", req -> ok(material(s.user(req))));
        r.put("modify_system_user_info", this::modifyInfo);
        r.put("system_user/bind_bank", this::bindBank);
        r.put("ktb_common_handle#verify_password", req -> {
            Map<String, Object> u = s.user(req);
            if (!req.p("password").equalsIgnoreCase(str(u, "password"))) throw fail("1012", "wrong password");
            return ok(null);
        });
        r.put("send_verify_code", req -> {
            s.user(req);
            require(req, "mobile");
            if (s.userByMobile(req.p("mobile"), -1) != null) throw fail("1013", "this mobile number is already in use");
            s.issueCode(req.p("mobile"), "modify_mobile");
            return ok(null);
        });
        r.put("ktb_common_handle#modify_mobile", req -> {
            Map<String, Object> u = s.user(req);
            require(req, "mobile", "verifyCode");
            if (s.userByMobile(req.p("mobile"), -1) != null) throw fail("1013", "this mobile number is already in use");
            s.checkCode(req.p("mobile"), req.p("verifyCode"));
            s.codes.remove(req.p("mobile"));
            u.put("mobile", req.p("mobile"));
            return ok(null);
        });
        r.put("send_changePWD_verify_code/", req -> {
            String mobile = req.p("_path");
            if (s.userByMobile(mobile, -1) == null) throw fail("1014", "no account uses this mobile number");
            s.issueCode(mobile, "change_password");
            return ok(null);
        });
        r.put("change_password", req -> {
            require(req, "mobile", "verifyCode", "newPWD");
            Map<String, Object> u = s.userByMobile(req.p("mobile"), intOf(req.p("systemType"), -1));
            if (u == null) throw fail("1014", "no account uses this mobile number");
            s.checkCode(req.p("mobile"), req.p("verifyCode"));
            s.codes.remove(req.p("mobile"));
            u.put("password", req.p("newPWD").toLowerCase());
            s.tokens.values().removeIf(t -> t.get("systemId").equals(u.get("systemId")));
            return ok(null);
        });
    }

    private Object login(Req req) throws Fail {
        require(req, "systemName", "systemPW");
        int type = intOf(req.p("systemType"), 0);
        Map<String, Object> u = s.userByName(req.p("systemName"), type);
        if (u == null) u = s.userByMobile(req.p("systemName"), type);
        if (u == null || !req.p("systemPW").equalsIgnoreCase(str(u, "password"))) {
            throw fail("1010", "wrong login name or password");
        }
        String token = s.issueToken(u);
        Map<String, Object> p = s.proxyOf(u);
        Map<String, Object> res = map("access_token", token, "accessToken", token,
                "id", u.get("systemId"), "systemId", u.get("systemId"), "systemName", u.get("systemName"),
                "userName", u.get("userName"), "mobile", u.get("mobile"), "cardId", u.get("cardId"),
                "authStatus", u.get("authStatus"), "userStatus", u.get("userStatus"), "dataStatus", u.get("dataStatus"),
                "systemType", u.get("systemType"), "proxyId", u.get("proxyId"),
                "proxyNo", p == null ? "" : p.get("proxyNo"), "proxyLevel", p == null ? 0 : p.get("proxyLevel"),
                "adminFlag", u.get("proxyAdminFlag"), "proxyAdminFlag", u.get("proxyAdminFlag"),
                "proxyAreaId", u.get("regionCode"), "regionCode", u.get("regionCode"), "oprInviteCode", u.get("oprInviteCode"),
                "takePhoneStatus", "1");
        res.putAll(features(u));
        for (Map<String, Object> m : s.messages) {
            if (m.get("systemId").equals(u.get("systemId"))) {
                res.put("messageModel", m);
                break;
            }
        }
        Map<String, Object> update = updateInfo(s, req.appVersion());
        if (update != null) res.put("version", update);
        return ok(res);
    }

    /** Feature switches (kept with the user, Store.FEATURES) and keys the user's profile carries. */
    static Map<String, Object> features(Map<String, Object> u) {
        Map<String, Object> res = map("apiKey", Store.md5("api" + u.get("systemId")), "mgApiKey", Store.md5("mg" + u.get("systemId")));
        for (int i = 0; i < Store.FEATURES.length; i += 2) res.put((String) Store.FEATURES[i], u.get(Store.FEATURES[i]));
        return res;
    }

    /** The published release when it is newer than the app's version, else null. */
    static Map<String, Object> updateInfo(Store s, String appVersion) {
        if (s.release.isEmpty() || compareVersions(String.valueOf(s.release.get("version")), appVersion) <= 0) return null;
        byte[] apk = (byte[]) s.release.get("apk");
        return map("status", Boolean.TRUE.equals(s.release.get("forced")) ? 2 : 1,
                "lastestVersion", s.release.get("version"), "fileSize", String.valueOf(apk == null ? 0 : apk.length),
                "fileURL", "http://server.example/ktb/apk/" + s.release.get("version") + ".apk",
                "content", str(s.release, "content"), "md5", apk == null ? "" : Store.md5(apk));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? intOf(x[i].replaceAll("\\D", ""), 0) : 0;
            int q = i < y.length ? intOf(y[i].replaceAll("\\D", ""), 0) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private Object distribution(Req req) throws Fail {
        require(req, "mobile");
        String name = req.p("mobile");
        boolean t0 = s.userByName(name, 0) != null || s.userByMobile(name, 0) != null;
        boolean t1 = s.userByName(name, 1) != null || s.userByMobile(name, 1) != null;
        return ok(map("userDistribution", t0 && t1 ? "3" : t0 ? "1" : t1 ? "2" : ""));
    }

    private Map<String, Object> bank(Map<String, Object> u) {
        return map("id", u.get("systemId"), "bankCardId", u.get("bankCardId"), "bankName", u.get("bankName"),
                "bankId", u.get("bankId"), "branchId", u.get("branchId"), "branchName", u.get("branchName"));
    }

    private Map<String, Object> realNameAuth(Map<String, Object> u) {
        Map<String, Object> p = s.proxyOf(u);
        List<Object> posters = new ArrayList<>();
        posters.add(map("serverUrl", "http://portal.example/ktb2/poster/" + u.get("systemType") + ".png",
                "serverDetailUrl", "http://portal.example/ktb2/poster/detail.html"));
        Map<String, Object> res = map("id", u.get("systemId"), "auditStatus", u.get("authStatus"),
                "userStatus", u.get("userStatus"), "dataStatus", u.get("dataStatus"),
                "realName", u.get("userName"), "remark", u.get("remark"), "systemType", u.get("systemType"),
                "regionCode", u.get("regionCode"), "oprInviteCode", u.get("oprInviteCode"),
                "bankCardwhithManImg", u.get("cardwhithManImg"), "legalIdPositiveImg", u.get("legalIdPositiveImg"),
                "legalIdNegativeImg", u.get("legalIdNegativeImg"), "bankCardImg", u.get("bankCardImg"),
                "systemUser", map("userName", u.get("userName"), "proxyId", u.get("proxyId"),
                        "proxyAdminFlag", u.get("proxyAdminFlag"), "mobile", u.get("mobile"), "cardId", u.get("cardId")),
                "systemUserBank", bank(u),
                "proxy", p == null ? map() : map("proxyName", p.get("proxyName"), "proxyId", p.get("proxyId"),
                        "proxyNo", p.get("proxyNo"), "proxyLevel", p.get("proxyLevel"), "status", p.get("status"), "systemType", p.get("systemType")),
                "virAccoutUsable", "1", "financeUsable", 1, "openCycleSend", "1", "openXDService", "2", "XDvalidateTime", 300,
                "withDrawExplain", "Withdrawals arrive on the next working day.",
                "enterMchtExplain", "7".equals(u.get("authStatus")) ? "" : "Merchant entry opens after real-name review.",
                "mchtRateHint", "Rates follow the level you choose.", "rejectedCount", "3".equals(u.get("dataStatus")) ? 1 : 0,
                "bombShow", 2, "bombAdvertUrl", "http://portal.example/ktb2/advert.html",
                "xd_h5_url", "http://portal.example/ktb2/xd.html", "pinganBank", "2",
                "pinganBankUrl", "http://portal.example/ktb2/life.html", "posterAdvert", posters);
        res.putAll(features(u));
        return res;
    }

    private Map<String, Object> material(Map<String, Object> u) {
        return map("phone", u.get("mobile"), "systemName", u.get("systemName"), "userName", u.get("userName"),
                "cardId", u.get("cardId"), "bankCardImg", u.get("bankCardImg"), "bankCardId", u.get("bankCardId"),
                "bankName", u.get("bankName"), "bankId", u.get("bankId"), "branchId", u.get("branchId"),
                "branchName", u.get("branchName"), "userBankModel", bank(u), "regionCode", u.get("regionCode"),
                "regionName", MiscArea.regionName(str(u, "regionCode")), "remark", u.get("remark"),
                "systemType", u.get("systemType"), "cardwhithManImg", u.get("cardwhithManImg"),
                "legalIdPositiveImg", u.get("legalIdPositiveImg"), "legalIdNegativeImg", u.get("legalIdNegativeImg"));
    }

    private Object modifyInfo(Req req) throws Fail {
        Map<String, Object> u = s.user(req);
        require(req, "realName", "cardNo");
        if ("2".equals(u.get("dataStatus"))) throw fail("1015", "your data is already in review");
        for (Map<String, Object> o : s.users) {
            if (o != u && req.p("cardNo").equals(o.get("cardId")) && o.get("systemType").equals(u.get("systemType"))) {
                throw fail("1016", "this ID card is already registered");
            }
        }
        u.put("userName", req.p("realName"));
        u.put("cardId", req.p("cardNo"));
        String[][] keys = {{"mobile", "mobile"}, {"cardwhithManImg", "cardwhithManImg"}, {"legalIdPositiveImg", "legalIdPositiveImg"},
                {"legalIdNegativeImg", "legalIdNegativeImg"}, {"bankCardImg", "bankCardImg"}, {"cardId", "bankCardId"},
                {"bankName", "bankName"}, {"bankId", "bankId"}, {"branchId", "branchId"}, {"branchName", "branchName"},
                {"regionCode", "regionCode"}, {"signPicture", "signPicture"}};
        for (String[] k : keys) {
            if (!req.p(k[0]).isEmpty()) u.put(k[1], req.p(k[0]));
        }
        u.put("dataStatus", "2");
        u.put("authStatus", "3");
        return ok(null);
    }

    private Object bindBank(Req req) throws Fail {
        Map<String, Object> u = s.user(req);
        require(req, "cardId", "bankName");
        if (!req.p("id").isEmpty() && !req.p("id").equals(str(u, "systemId"))) throw fail("1017", "bank card record not found");
        if (req.p("cardId").equals(u.get("bankCardId"))) throw fail("1018", "this card is already bound");
        for (String k : new String[]{"bankCardImg", "bankName", "bankId", "branchId", "branchName"}) u.put(k, req.p(k));
        u.put("bankCardId", req.p("cardId"));
        if ("5".equals(u.get("dataStatus"))) u.put("dataStatus", "0");
        return ok(bank(u));
    }
}
