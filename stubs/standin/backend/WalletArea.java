// Stand-in for the app's private backend (not the real server): the agent's wallet (balance,
// records, withdrawals), its pay password with SMS-code signed requests, identity checks and
// payment orders.
//
// Signed requests: sign = E(E(S(map))) where S joins the map's k=v pairs sorted by key with '&'
// and E is an MD5 hex digest (SignUtils-style); the map holds the body's password fields plus
// sms_code (the code this stand-in issued through send_smscode) or, for withdraw, cardNo (the
// user's bank card). Hex case and a trailing '&' are accepted either way.
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class WalletArea extends Area {
    WalletArea(Store s) {
        super(s);
    }

    @Override
    void register(Map<String, Handler> r) {
        r.put("account/acount_detail", req -> {
            Map<String, Object> u = s.user(req);
            return ok(map("accountName", str(u, "userName"), "accountNo", String.format("6100%08d", Store.id(u)),
                    "accountStatus", str(u, "payPassword").isEmpty() ? 0 : 1, "balanceAmount", str(u, "balance")));
        });
        r.put("send_smscode", req -> {
            Map<String, Object> u = s.user(req);
            require(req, "smsCodeType");
            String mobile = req.p("mobile").isEmpty() ? str(u, "mobile") : req.p("mobile");
            Map<String, Object> c = s.issueCode(mobile, "wallet" + req.p("smsCodeType"));
            u.put("walletCode", c);
            return ok(map("mobile", mobile, "smsCodeType", req.p("smsCodeType"), "expireSeconds", Store.CODE_TTL_MS / 1000,
                    "smsCode", c.get("code")));
        });
        r.put("account/init_pwd", req -> {
            Map<String, Object> u = s.user(req);
            newPassword(req, u, "newPassword", "newPasswordConfirm");
            if (!str(u, "payPassword").isEmpty()) throw fail("6001", "the pay password is already set");
            u.put("payPassword", req.p("newPassword").toLowerCase());
            u.remove("walletCode");
            return ok(null);
        });
        r.put("account/change_pwd", req -> {
            Map<String, Object> u = s.user(req);
            checkPay(u, req.p("oldPassword"));
            newPassword(req, u, "oldPassword", "newPassword", "newPasswordConfirm");
            u.put("payPassword", req.p("newPassword").toLowerCase());
            u.remove("walletCode");
            return ok(null);
        });
        r.put("account/find_pwd", req -> {
            Map<String, Object> u = s.user(req);
            if (Double.parseDouble("0" + req.p("checkScore").replaceAll("[^0-9.]", "")) < 60) throw fail("6002", "the identity check did not pass");
            newPassword(req, u, "newPassword", "newPasswordConfirm", "checkScore");
            u.put("payPassword", req.p("newPassword").toLowerCase());
            u.remove("walletCode");
            return ok(null);
        });
        r.put("account/verify_passward", req -> {
            Map<String, Object> u = s.user(req);
            checkPay(u, req.p("oldPassword"));
            return ok(map("verified", true));
        });
        r.put("account/query_tradeflow", req -> {
            Map<String, Object> u = s.user(req);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : s.flows) {
                if (f.get("systemId").equals(u.get("systemId"))) {
                    Map<String, Object> v = map();
                    v.putAll(f);
                    v.remove("systemId");
                    list.add(v);
                }
            }
            Map<String, Object> p = page(list, intOf(req.p("currentNumber"), 1), 10);
            return ok(map("totalCount", list.size(), "accountTradeDetailList", p.get("content")));
        });
        r.put("account/withdraw", this::withdraw);
        r.put("account/UCRealNameAuthencation", req -> {
            Map<String, Object> u = s.user(req);
            require(req, "name", "idCardNo", "mobile");
            boolean card = !str(u, "bankCardId").isEmpty() && (req.p("bankCardNo").equals(u.get("bankCardId")) || req.p("bankNo").equals(u.get("bankCardId")));
            if (!req.p("name").equals(u.get("userName")) || !req.p("idCardNo").equalsIgnoreCase(str(u, "cardId"))
                    || !card || !req.p("mobile").equals(u.get("mobile"))) {
                throw fail("6003", "name, ID card, bank card and mobile do not match your account");
            }
            return ok(map("verified", true));
        });
        r.put("account/live_indentify", req -> {
            Map<String, Object> u = s.user(req);
            byte[] all = new byte[0];
            require(req, "correctSideImage", "actionImage1");
            for (String k : new String[]{"correctSideImage", "actionImage1", "actionImage2", "actionImage3"}) {
                if (req.p(k).isEmpty()) continue; // the app sends the action images it has
                byte[] img = s.uploads.get(req.p(k));
                if (img == null || !ApplyArea.isImage(img)) throw fail("6004", "image " + k + " not found");
                all = concat(all, img);
            }
            boolean known = req.p("name").equals(u.get("userName")) && req.p("idCardNo").equalsIgnoreCase(str(u, "cardId"));
            int spread = Integer.parseInt(Store.md5(all).substring(0, 2), 16);
            int score = known ? 60 + spread % 40 : 10 + spread % 30;
            return ok(map("normalScore", "60", "mpssim", String.valueOf(score)));
        });
        r.put("finance/login", req -> {
            s.user(req);
            return ok(map("financePortal", "http://portal.example/finance/index.html?access_token=" + req.p("access_token")));
        });
        r.put("sdkpay/prepay", req -> {
            Map<String, Object> u = s.user(req);
            require(req, "orderNo", "orderAmount");
            if (intOf(req.p("orderAmount"), 0) <= 0) throw fail("6005", "bad order amount");
            for (Map<String, Object> p : s.payments) if (req.p("orderNo").equals(p.get("orderNo"))) throw fail("6006", "this order is already paid or pending");
            String no = "SP" + Store.fmt("yyyyMMddHHmmss", new java.util.Date()) + s.nextId();
            s.payments.add(map("outTradeNo", no, "orderNo", req.p("orderNo"), "orderAmount", req.p("orderAmount"),
                    "source", req.p("source"), "sdkToken", req.p("token"), "systemId", u.get("systemId"), "status", "WAIT_PAY", "time", Store.now()));
            return ok(map("outTradeNo", no));
        });
        r.put("alipay/prepay", req -> {
            Map<String, Object> u = s.user(req);
            require(req, "out_trade_no", "total_fee");
            String info = "out_trade_no=" + req.p("out_trade_no") + "&total_fee=" + req.p("total_fee") + "&appenv=" + req.p("appenv");
            s.payments.add(map("outTradeNo", req.p("out_trade_no"), "orderNo", req.p("out_trade_no"), "orderAmount", req.p("total_fee"),
                    "source", "alipay", "systemId", u.get("systemId"), "status", "WAIT_PAY", "time", Store.now()));
            return ok(map("payInfo", info + "&sign=" + Store.md5(info)));
        });
    }

    private Object withdraw(Req req) throws Fail {
        Map<String, Object> u = s.user(req);
        require(req, "amount", "pwd", "sign");
        checkPay(u, req.p("pwd"));
        Map<String, String> signed = new TreeMap<>();
        for (String k : new String[]{"amount", "bussType", "remark", "pwd", "withdrawType", "origin"}) signed.put(k, req.p(k));
        signed.put("cardNo", str(u, "bankCardId"));
        if (!signOk(req.p("sign"), signed)) throw fail("6007", "signature does not match");
        BigDecimal amount = money(req.p("amount"));
        BigDecimal balance = new BigDecimal(str(u, "balance"));
        if (amount.signum() <= 0) throw fail("6008", "bad amount");
        if (amount.compareTo(balance) > 0) throw fail("6009", "balance too low");
        u.put("balance", balance.subtract(amount).toPlainString());
        Map<String, Object> f = flow(u, amount.negate(), "Withdrawal", "1", "Processing",
                req.p("remark").isEmpty() ? "to card " + tail(str(u, "bankCardId")) : req.p("remark"));
        return ok(map("outTradeNo", f.get("outTradeNo"), "amount", amount.toPlainString(), "balanceAmount", u.get("balance")));
    }

    static void credit(Store s, Map<String, Object> u, BigDecimal amount, String memo) {
        u.put("balance", new BigDecimal(str(u, "balance")).add(amount).setScale(2).toPlainString());
        new WalletArea(s).flow(u, amount.setScale(2), "Income", "2", "Done", memo);
    }

    private Map<String, Object> flow(Map<String, Object> u, BigDecimal amount, String type, String status, String statusName, String memo) {
        Map<String, Object> f = map("systemId", u.get("systemId"), "outTradeNo", "W" + Store.fmt("yyyyMMdd", new java.util.Date()) + s.nextId(),
                "tradeStatus", status, "tradeStatusName", statusName, "amount", amount.toPlainString(),
                "tradeTypeName", type, "orderTime", Store.now(), "memo", memo);
        s.flows.add(0, f);
        return f;
    }

    private void checkPay(Map<String, Object> u, String hash) throws Fail {
        if (str(u, "payPassword").isEmpty()) throw fail("6010", "set a pay password first");
        if (!hash.equalsIgnoreCase(str(u, "payPassword"))) throw fail("6011", "wrong pay password");
    }

    /** Checks the new password pair and the sign over keys plus the issued SMS code. */
    private void newPassword(Req req, Map<String, Object> u, String... keys) throws Fail {
        require(req, "newPassword", "newPasswordConfirm", "sign");
        if (!req.p("newPassword").equals(req.p("newPasswordConfirm"))) throw fail("6012", "the two passwords differ");
        @SuppressWarnings("unchecked")
        Map<String, Object> c = (Map<String, Object>) u.get("walletCode");
        if (c == null || (Long) c.get("expires") < System.currentTimeMillis()) throw fail("2001", "no valid verification code, please request one");
        Map<String, String> signed = new TreeMap<>();
        for (String k : keys) signed.put(k, req.p(k));
        signed.put("sms_code", str(c, "code"));
        if (!signOk(req.p("sign"), signed)) throw fail("2002", "wrong verification code");
    }

    static boolean signOk(String sign, Map<String, String> sorted) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        String full = b.toString();
        for (String text : new String[]{full.substring(0, Math.max(0, full.length() - 1)), full}) {
            String inner = Store.md5(text);
            if (Store.md5(inner).equalsIgnoreCase(sign) || Store.md5(inner.toUpperCase()).equalsIgnoreCase(sign)) return true;
        }
        return false;
    }

    private static String tail(String card) {
        return card.length() > 4 ? card.substring(card.length() - 4) : card;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
