// Stand-in for the app's private backend (not the real server): sign-up of a new agent account
// (SMS code with token, name/ID checks, referral code, account creation in review).
package standin.backend;

import java.util.Map;

final class RegistrationArea extends Area {
    RegistrationArea(Store s) {
        super(s);
    }

    @Override
    void register(Map<String, Handler> r) {
        r.put("send_regist_verify_code", req -> {
            require(req, "mobile");
            if (s.userByMobile(req.p("mobile"), intOf(req.p("systemType"), 0)) != null) {
                throw fail("1020", "this mobile number is already registered");
            }
            Map<String, Object> c = s.issueCode(req.p("mobile"), "regist");
            return ok(map("smsToken", c.get("token")));
        });
        r.put("check_regist_verify_code", req -> {
            require(req, "phone", "verifyCode");
            checkRegistCode(req);
            return ok(null);
        });
        r.put("user_systemName/", req -> {
            String name = req.p("_path");
            if (name.isEmpty() || s.userByName(name, -1) != null) throw fail("1021", "this login name is taken");
            return ok(null);
        });
        r.put("user_cardId/", req -> {
            String card = req.p("_path").toUpperCase();
            int type = intOf(req.p("systemType"), 0);
            for (Map<String, Object> u : s.users) {
                if (card.equalsIgnoreCase(str(u, "cardId")) && ((Number) u.get("systemType")).intValue() == type
                        && !str(u, "systemId").equals(req.p("systemId"))) {
                    throw fail("1022", "this ID card is already registered");
                }
            }
            return ok(null);
        });
        r.put("validate/referralcode", req -> {
            require(req, "referralCode");
            for (Map<String, Object> p : s.proxies) {
                if (req.p("referralCode").equalsIgnoreCase(str(p, "referralCode"))) {
                    Map<String, Object> res = map();
                    res.putAll(p);
                    res.remove("referralCode");
                    return ok(res);
                }
            }
            throw fail("1052", "unknown referral code");
        });
        r.put("regist_user", this::registUser);
    }

    /** The code last sent to phone must match; by smsToken, or (checkSmsCode) by access_token. */
    private void checkRegistCode(Req req) throws Fail {
        Map<String, Object> c = s.code(req.p("phone"));
        if (req.p("smsToken").isEmpty() && !req.p("access_token").isEmpty()) s.user(req);
        else if (c != null && !c.get("token").equals(req.p("smsToken")) && s.userOfToken(req.p("smsToken")) == null) {
            // the wallet's SMS check sends the access token in place of an SMS token
            throw fail("2003", "verification code does not belong to this request");
        }
        s.checkCode(req.p("phone"), req.p("verifyCode"));
    }

    private Object registUser(Req req) throws Fail {
        require(req, "phone", "systemName", "verifyCode", "password", "userName", "cardId");
        checkRegistCode(req);
        int type = intOf(req.p("systemType"), 0);
        if (s.userByName(req.p("systemName"), -1) != null) throw fail("1021", "this login name is taken");
        if (s.userByMobile(req.p("phone"), type) != null) throw fail("1020", "this mobile number is already registered");
        for (Map<String, Object> u : s.users) {
            if (req.p("cardId").equalsIgnoreCase(str(u, "cardId")) && ((Number) u.get("systemType")).intValue() == type) {
                throw fail("1022", "this ID card is already registered");
            }
        }
        Object proxyId = null;
        if (!req.p("proxyId").isEmpty() && !req.p("proxyId").equals("0")) {
            // the app sends the agent's proxyNo (from validate/referralcode) under proxyId
            for (Map<String, Object> p : s.proxies) {
                if (str(p, "proxyId").equals(req.p("proxyId")) || str(p, "proxyNo").equals(req.p("proxyId"))) proxyId = p.get("proxyId");
            }
            if (proxyId == null) throw fail("1052", "unknown agent");
        }
        if (!req.p("oprBeinvitedCode").isEmpty()) {
            boolean found = false;
            for (Map<String, Object> u : s.users) found |= req.p("oprBeinvitedCode").equals(u.get("oprInviteCode"));
            // type 1 sends the agency's referral code that validate/referralcode accepted
            for (Map<String, Object> p : s.proxies) found |= req.p("oprBeinvitedCode").equalsIgnoreCase(str(p, "referralCode"));
            if (!found) throw fail("1052", "unknown invitation code");
        }
        if (proxyId == null && req.p("oprBeinvitedCode").isEmpty()) throw fail("1052", "a referral is required");
        Map<String, Object> u = s.newUser(req.p("systemName"), req.p("password"), type, req.p("phone"));
        if (proxyId != null) u.put("proxyId", proxyId);
        u.put("userName", req.p("userName"));
        u.put("cardId", req.p("cardId").toUpperCase());
        for (String k : new String[]{"cardwhithManImg", "legalIdPositiveImg", "legalIdNegativeImg", "bankCardImg", "bankCardId",
                "bankName", "bankId", "branchId", "branchName", "signPicture", "regionCode"}) {
            u.put(k, req.p(k));
        }
        u.put("invitedBy", req.p("oprBeinvitedCode"));
        u.put("authStatus", "1");
        u.put("userStatus", 2);
        s.codes.remove(req.p("phone"));
        return ok(map("systemId", u.get("systemId")));
    }
}
