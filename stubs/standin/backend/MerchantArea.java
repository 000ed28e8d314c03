// Stand-in for the app's private backend (not the real server): the agent's merchants after
// entry (lists, detail, take-back, delete, priority cards, credit, boxes, face photo, licence).
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MerchantArea extends Area {
    MerchantArea(Store s) {
        super(s);
    }

    @Override
    void register(Map<String, Handler> r) {
        r.put("first_mch_page2", req -> {
            Map<String, Object> u = s.user(req);
            List<Object> audit = new ArrayList<>(), reject = new ArrayList<>();
            for (Map<String, Object> m : s.merchantsOf(u)) ("3".equals(m.get("status")) ? reject : audit).add(item(m));
            return ok(map("auditingAndAuditedList", audit.subList(0, Math.min(10, audit.size())), "auditingAndAuditedTotal", audit.size(),
                    "rejectList", reject.subList(0, Math.min(10, reject.size())), "rejectTotal", reject.size()));
        });
        r.put("merchant_list2", req -> {
            Map<String, Object> u = s.user(req);
            boolean rejected = "3".equals(req.p("auditStatus"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : s.merchantsOf(u)) if ("3".equals(m.get("status")) == rejected) list.add(item(m));
            return ok(page(list, intOf(req.p("page.pn"), 1), intOf(req.p("page.size"), 10)));
        });
        r.put("v2/mcht/getInfo", req -> ok(detail(s.ownMerchant(s.user(req), req.p("mchID")))));
        r.put("get_mch_material", req -> {
            Map<String, Object> m = byNo(s.user(req), req.p("mcht_no"));
            return ok(map("merchantId", Long.parseLong(str(m, "merchantId")), "merchantContact", str(m, "merchantContact"),
                    "mobile", str(m, "mobile"), "cardId", str(m, "cardId"), "bankAccout", str(m, "bankAccout"),
                    "unionNo", str(m, "unionNo"), "unionName", str(m, "unionName"), "accoutType", str(m, "accoutType")));
        });
        r.put("ktb_common_handle#delete_merchant", req -> {
            Map<String, Object> m = s.ownMerchant(s.user(req), req.p("mchID"));
            if (!"3".equals(m.get("status"))) throw fail("3020", "only a rejected application can be deleted");
            for (Map<String, Object> b : s.boxes.values()) if (m.get("merchantId").equals(b.get("merchantId"))) b.put("merchantId", "");
            s.merchants.remove(m);
            return ok(null);
        });
        r.put("ktb_common_handle#get_back_merchant", req -> {
            Map<String, Object> m = s.ownMerchant(s.user(req), req.p("mchID"));
            if (!"1".equals(m.get("status")) && !"6".equals(m.get("status"))) throw fail("3021", "only an application waiting for review can be taken back");
            m.put("status", "3");
            m.put("withdrawn", "1");
            m.put("rejectReason", "Taken back for editing");
            m.put("modifyTime", Store.now());
            s.addRecord(m, "Taken back by the agent");
            return ok(map("merchantId", m.get("merchantId"), "status", "3"));
        });
        r.put("ktb_common_handle#use_priority", req -> {
            Map<String, Object> u = s.user(req);
            Map<String, Object> m = req.p("mchID").isEmpty() ? null : s.ownMerchant(u, req.p("mchID"));
            if (m != null && "1".equals(m.get("priorityUsed"))) throw fail("3022", "this application already has priority");
            if (m != null && !"1".equals(m.get("status")) && !"6".equals(m.get("status"))) throw fail("3023", "the application is not waiting for review");
            int left = ((Number) u.get("priorityCount")).intValue();
            if (left <= 0) throw fail("3012", "no priority cards left");
            u.put("priorityCount", left - 1);
            if (m != null) {
                m.put("priorityUsed", "1");
                s.addRecord(m, "Priority review requested");
            }
            return ok(map("priorityCount", left - 1));
        });
        r.put("ktb_common_handle#audit_records", req -> ok(s.ownMerchant(s.user(req), req.p("mchID")).get("records")));
        r.put("ktb_common_handle#merchant_credit", req -> ok(credit(byNo(s.user(req), req.p("mchtNo")))));
        r.put("bind_boxSN", req -> {
            Map<String, Object> m = s.ownMerchant(s.user(req), req.p("merchantId"));
            Map<String, Object> b = box(req.p("boxSN"));
            if (!str(b, "merchantId").isEmpty()) throw fail("3004", "box " + req.p("boxSN") + " is already bound to a merchant");
            bind(b, m, req.p("terminalPrice"), req.p("assessmentMethod"));
            return ok(null);
        });
        r.put("unbind_boxSN", req -> {
            Map<String, Object> m = s.ownMerchant(s.user(req), req.p("merchantId"));
            unbind(m, box(req.p("boxSN")));
            return ok(null);
        });
        r.put("mcht/unbind_rentSn", req -> {
            Map<String, Object> m = s.ownMerchant(s.user(req), req.p("merchantId"));
            Map<String, Object> b = box(req.p("boxSN"));
            if ("2".equals(rentSnStatus(s, b))) throw fail("3025", "the box is still under assessment");
            // The detail screen sends this request twice (check, then untie): a box this merchant
            // has just released is answered as released.
            if (str(b, "merchantId").isEmpty() && m.get("merchantId").equals(b.get("releasedFrom"))) return ok(null);
            unbind(m, b);
            return ok(null);
        });
        r.put("mcht/checkAddHaSn", req -> {
            Map<String, Object> m = s.ownMerchant(s.user(req), req.p("mchID"));
            List<Object> list = boxList(m);
            boolean can = "2".equals(m.get("status")) && list.size() < 5;
            return ok(map("boxSnList", list, "canAdd", can ? "1" : "0",
                    "msg", can ? "" : "2".equals(m.get("status")) ? "at most 5 boxes per merchant" : "the merchant is not approved yet"));
        });
        r.put("mcht/bindHaoDaSn", req -> {
            Map<String, Object> m = byNo(s.user(req), req.p("mchtNo"));
            Map<String, Object> b = box(req.p("boxSn"));
            if (!req.p("sign").equals(b.get("random"))) throw fail("3007", "the QR code does not match this box");
            if (!str(b, "merchantId").isEmpty()) throw fail("3004", "box " + req.p("boxSn") + " is already bound to a merchant");
            if (!"2".equals(m.get("status"))) throw fail("3026", "the merchant is not approved yet");
            bind(b, m, "", "");
            return ok(map("boxSn", b.get("sn"), "merchantNo", m.get("merchantNo")));
        });
        r.put("supplement_assessment_method", req -> {
            Map<String, Object> u = s.user(req);
            Map<String, Object> b = box(req.p("boxSn"));
            s.ownMerchant(u, str(b, "merchantId"));
            if (!req.p("assessmentMethod").equals(Store.method(req.p("assessmentMethod"))[0])) throw fail("3027", "unknown assessment method");
            b.put("assesMethod", req.p("assessmentMethod"));
            return ok(null);
        });
        r.put("mcht/rm_frontalPortrait", req -> {
            Map<String, Object> m = s.ownMerchant(s.user(req), req.p("merchantId"));
            m.remove("frontalPortrait");
            m.remove("authScore");
            m.put("frontalPortraitSource", "3");
            return ok(null);
        });
        r.put("sn_status/", req -> {
            s.user(req);
            Map<String, Object> b = box(req.p("_path"));
            return ok(map("sn", b.get("sn"), "bound", str(b, "merchantId").isEmpty() ? "0" : "1", "rentSnStatus", rentSnStatus(s, b)));
        });
        r.put("supply_license_info", req -> {
            Map<String, Object> u = s.user(req);
            require(req, "businessLicImg", "businessName", "businessLicNo");
            Map<String, Object> lic = licence(u);
            if (lic != null && Integer.valueOf(2).equals(lic.get("licNoAuditingStatus"))) throw fail("3030", "your licence is in review");
            for (Map<String, Object> l : s.licences) {
                if (l != lic && req.p("businessLicNo").equals(l.get("businessLicNo"))) throw fail("3031", "this licence is used by another account");
            }
            if (lic == null) {
                lic = map("id", s.nextId(), "systemId", u.get("systemId"));
                s.licences.add(lic);
            }
            lic.put("licNoAuditingStatus", 2);
            lic.put("businessLicImg", req.p("businessLicImg"));
            lic.put("businessName", req.p("businessName"));
            lic.put("businessLicNo", req.p("businessLicNo"));
            lic.put("auditTime", "");
            lic.put("auditDesc", "");
            return ok(null);
        });
        r.put("ktb_common_handle#audit_records_lic", req -> {
            Map<String, Object> lic = licence(s.user(req));
            if (lic == null) return ok(map("id", 0, "licNoAuditingStatus", 0, "businessLicImg", "", "businessName", "",
                    "businessLicNo", "", "auditTime", "", "auditDesc", ""));
            Map<String, Object> res = map();
            res.putAll(lic);
            res.remove("systemId");
            return ok(res);
        });
    }

    private Map<String, Object> licence(Map<String, Object> u) {
        for (Map<String, Object> l : s.licences) if (l.get("systemId").equals(u.get("systemId"))) return l;
        return null;
    }

    private Map<String, Object> box(String sn) throws Fail {
        Map<String, Object> b = s.boxes.get(sn);
        if (b == null) throw fail("3005", "unknown box SN " + sn);
        return b;
    }

    private void bind(Map<String, Object> b, Map<String, Object> m, String price, String method) {
        b.put("merchantId", m.get("merchantId"));
        b.put("bindDate", Store.now());
        b.put("terminalPrice", price);
        if (!method.isEmpty()) b.put("assesMethod", method);
        b.put("settlementRate", str(m, "settlementRate"));
        b.put("settlementInterval", str(m, "settlementInterval"));
        s.addRecord(m, "Box " + b.get("sn") + " bound");
    }

    private void unbind(Map<String, Object> m, Map<String, Object> b) throws Fail {
        if (!m.get("merchantId").equals(b.get("merchantId"))) throw fail("3024", "box " + b.get("sn") + " is not bound to this merchant");
        b.put("merchantId", "");
        b.put("releasedFrom", m.get("merchantId"));
        b.put("bindDate", "");
        if (b.get("sn").equals(m.get("boundSn"))) {
            m.remove("boundSn");
            m.remove("terminalNo");
        }
        s.addRecord(m, "Box " + b.get("sn") + " unbound");
    }

    /** The user's merchant by merchant number, or by id. */
    private Map<String, Object> byNo(Map<String, Object> u, String no) throws Fail {
        for (Map<String, Object> m : s.merchantsOf(u)) if (no.equals(m.get("merchantNo"))) return m;
        return s.ownMerchant(u, no);
    }

    /** "1" no trades yet, "2" under assessment, "3" assessment reached (may be unbound). */
    static String rentSnStatus(Store s, Map<String, Object> b) {
        BigDecimal sum = BigDecimal.ZERO;
        boolean any = false;
        for (Map<String, Object> t : s.trades) {
            if (b.get("sn").equals(t.get("boxSn"))) {
                any = true;
                sum = sum.add(new BigDecimal(str(t, "amount")));
            }
        }
        if (!any) return "1";
        return sum.compareTo(new BigDecimal(Store.method(str(b, "assesMethod"))[3])) >= 0 ? "3" : "2";
    }

    private List<Object> boxList(Map<String, Object> m) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : s.boxes.values()) {
            if (m.get("merchantId").equals(b.get("merchantId"))) {
                list.add(map("boxSn", b.get("sn"), "bindDate", b.get("bindDate"), "settlementRate", str(b, "settlementRate"),
                        "settlementInterval", str(b, "settlementInterval")));
            }
        }
        return list;
    }

    private static Map<String, Object> item(Map<String, Object> m) {
        return map("merchantId", m.get("merchantId"), "merchantName", str(m, "merchantName"), "merchantNo", str(m, "merchantNo"),
                "auditStatus", m.get("status"), "status", m.get("status"), "submitTime", str(m, "submitTime"),
                "modifyTime", str(m, "modifyTime"), "createTime", str(m, "createTime"), "creditAmount", str(m, "creditAmount"),
                "valid", str(m, "valid"), "level", str(m, "level"), "SN", str(m, "terminalNo"), "rejectReason", str(m, "rejectReason"));
    }

    /** The stored material under the keys the detail screen reads. */
    private Map<String, Object> detail(Map<String, Object> m) {
        Map<String, Object> d = map();
        String[][] renames = {{"settleRate", "rateId"}, {"settleCycles", "settlementDate"}, {"terminalNo", "applySn"},
                {"unionName", "oaaBankName"}, {"picture7", "Picture7"}, {"picture8", "Picture8"}, {"picture9", "Picture9"}};
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (e.getKey().equals("records") || e.getKey().equals("ownerId")) continue;
            d.put(e.getKey(), e.getValue());
        }
        for (String[] rn : renames) if (d.containsKey(rn[0])) d.put(rn[1], d.remove(rn[0]));
        String mccId = str(m, "mccId");
        for (String[] mcc : Store.MCCS) {
            if (mcc[0].equals(mccId) || mcc[1].equals(mccId)) {
                d.put("mccCode", mcc[1]);
                d.put("mccDescr", mcc[3]);
                d.put("servicesScope", mcc[3]);
            }
        }
        for (String[] g : Store.MCC_GROUPS) if (g[0].equals(m.get("mccGroup"))) d.put("mccGroupDescr", g[1]);
        for (String[] a : Store.AMOUNT_RATES) {
            if (a[0].equals(m.get("level"))) {
                d.put("dayQuota", a[1]);
                d.put("saLimitAmt", a[2]);
            }
        }
        d.put("auditStatus", m.get("status"));
        d.put("source", intOf(str(m, "source"), 0));
        d.put("certFlag", "1".equals(m.get("isOneCertificate")) ? 1 : 0);
        d.put("authStatus", intOf(str(m, "authScore"), 0) >= 45 ? "1" : "0");
        Map<String, Object> u = s.userById(((Number) m.get("ownerId")).longValue());
        Map<String, Object> p = u == null ? null : s.proxyOf(u);
        d.put("partnerNo", p == null ? "" : p.get("proxyNo"));
        d.put("serviceType", str(m, "mccGroup"));
        d.put("signContract", "");
        Map<String, Object> b = s.boxes.get(str(m, "boundSn"));
        d.put("snApplication", b == null ? "0" : "1");
        d.put("rentSnStatus", b == null ? "" : rentSnStatus(s, b));
        String[] method = Store.method(b == null ? str(m, "assessmentMethod") : str(b, "assesMethod"));
        d.put("assesExplain", map("methodName", method[1], "assesMethod", method[0], "rentCycle", method[2],
                "rentStandard", method[3], "freeRentExplain", method[4], "chooseAble", "1"));
        d.put("boxSnList", boxList(m));
        List<Object> remark = new ArrayList<>();
        for (String f : str(m, "rejectFields").split(",")) if (!f.trim().isEmpty()) remark.add(map("field", f.trim()));
        d.put("remark", remark);
        return d;
    }

    /** Credit from the last three months of card turnover (10%, capped), or why there is none. */
    private Map<String, Object> credit(Map<String, Object> m) {
        List<Object> details = new ArrayList<>(), reasons = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        java.util.Calendar c = java.util.Calendar.getInstance();
        for (int i = 0; i < 3; i++) {
            String month = Store.fmt("yyyy-MM", c.getTime());
            BigDecimal amt = BigDecimal.ZERO;
            for (Map<String, Object> t : s.trades) {
                if (m.get("merchantId").equals(t.get("merchantId")) && str(t, "time").startsWith(month)) amt = amt.add(new BigDecimal(str(t, "amount")));
            }
            details.add(map("month", month, "amount", amt.setScale(2).toPlainString()));
            sum = sum.add(amt);
            c.add(java.util.Calendar.MONTH, -1);
        }
        if (!"2".equals(m.get("status"))) reasons.add("The merchant is not approved yet.");
        if (sum.signum() == 0) reasons.add("No card payments in the last three months.");
        BigDecimal total = reasons.isEmpty() ? sum.multiply(new BigDecimal("0.1")).min(new BigDecimal("50000")).setScale(2, java.math.RoundingMode.DOWN) : BigDecimal.ZERO.setScale(2);
        m.put("creditAmount", total.toPlainString());
        return map("mchtName", str(m, "merchantName"), "totalAmount", total.toPlainString(),
                "detailList", reasons.isEmpty() ? details : new ArrayList<>(), "reasonList", reasons);
    }
}
