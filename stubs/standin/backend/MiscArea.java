// Stand-in for the app's private backend (not the real server): reference lookups (rates, MCC,
// banks, branches, areas, services, assessment methods), messages, rent assessment of bound
// boxes, performance and ranking computed from stored merchants and trades, and sign-ins.
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MiscArea extends Area {
    MiscArea(Store s) {
        super(s);
    }

    @Override
    void register(Map<String, Handler> r) {
        // ---- reference tables ----
        r.put("v2/mcht/amount_rate", req -> {
            s.user(req);
            List<Object> list = new ArrayList<>();
            // eachQuota: the per-receipt limit of each payment method (QR level: WeChat, then Alipay).
            for (String[] a : Store.AMOUNT_RATES) {
                String[] methods = "3".equals(a[0]) ? new String[]{"WeChat", "Alipay"} : new String[]{"Debit card", "Credit card"};
                List<Object> quotas = new ArrayList<>();
                for (String m : methods) quotas.add(map("quota", a[2], "method", m));
                list.add(map("level", a[0], "dayQuota", a[1], "eachQuota", quotas));
            }
            return ok(list);
        });
        r.put("v3/mcht/mcc_group", req -> {
            Map<String, Object> u = s.user(req);
            String level = level(req);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Store.MCC_GROUPS.length; i++) {
                String[] g = Store.MCC_GROUPS[i];
                if (g[2].contains(level)) list.add(map("id", i + 1, "code", g[0], "type", g[1], "descr", g[1]));
            }
            Map<String, Object> env = ok(map("dataList", list));
            env.put("userSource", u.get("systemType"));
            return env;
        });
        r.put("v3/mcht/mcc_info", req -> {
            s.user(req);
            String kw = req.p("keyword").toLowerCase();
            List<Object> list = new ArrayList<>();
            for (String[] m : Store.MCCS) {
                if ((req.p("code").isEmpty() || m[2].equals(req.p("code"))) && (m[3].toLowerCase().contains(kw) || m[1].contains(kw))) {
                    list.add(map("id", Integer.parseInt(m[0]), "code", m[1], "type", m[2], "descr", m[3]));
                }
            }
            return ok(list);
        });
        r.put("v2/mcht/rate_settle_list", req -> {
            s.user(req);
            String level = level(req);
            List<Object> list = new ArrayList<>();
            for (String[] c : Store.CYCLE_RATES) {
                if (c[4].contains(level)) list.add(map("cyclesID", c[0], "cyclesName", c[1], "rateId", c[2], "rateName", c[3]));
            }
            return ok(list);
        });
        r.put("bank_list", req -> {
            s.user(req);
            level(req);
            return ok(banks(false));
        });
        r.put("common_handle_no_need_login#operator_bank_list", req -> ok(banks(true)));
        r.put("branch_bank_list", req -> {
            // no login needed: the sign-up's bank account step searches branches before any account exists
            String region = req.p("regionCode").replaceAll("0+$", "");
            List<Object> list = new ArrayList<>();
            for (String[] b : Store.BRANCHES) {
                if ((req.p("bankCode").isEmpty() || b[1].equals(req.p("bankCode"))) && b[2].startsWith(region)
                        && b[3].toLowerCase().contains(req.p("unionName").toLowerCase())) {
                    list.add(map("unionName", b[3], "unionNo", b[0], "bankCode", b[1], "bankName", bankName(b[1]), "bankPcc", b[2]));
                }
            }
            return ok(list);
        });
        r.put("mch_service_list", req -> {
            s.user(req);
            List<Object> list = new ArrayList<>();
            for (String[] v : Store.SERVICES) list.add(map("serviceId", v[0], "serviceName", v[1]));
            return ok(list);
        });
        r.put("translate_lat_lon", req -> ok(area(nearest(req))));
        r.put("opr_getLatent_address", req -> {
            s.user(req);
            return ok(map("address", area(nearest(req)).get("fullName")));
        });
        r.put("assessment_method", req -> {
            s.user(req);
            List<Object> list = new ArrayList<>();
            for (String[] m : Store.METHODS) {
                list.add(map("methodName", m[1], "assesMethod", m[0], "rentCycle", m[2], "rentStandard", m[3],
                        "freeRentExplain", m[4], "chooseAble", "1"));
            }
            return ok(map("methodList", list, "remark", "A box whose card turnover misses the standard of a cycle is charged the rent of that cycle."));
        });

        // ---- messages ----
        r.put("message_list", req -> {
            Map<String, Object> u = s.user(req);
            return ok(page(messagesOf(u), intOf(req.p("page.pn"), 1), intOf(req.p("page.size"), 10)));
        });
        r.put("message_homepage", req -> {
            List<Object> list = messagesOf(s.user(req));
            Map<String, Object> env = ok(list.isEmpty() ? null : list.get(0));
            if (list.isEmpty()) env.remove("result");
            return env;
        });

        // ---- rent assessment ----
        r.put("rent_assessment", req -> {
            Map<String, Object> u = s.user(req);
            List<Object> list = new ArrayList<>();
            String key = req.p("snOrName").toLowerCase();
            for (Map<String, Object> b : boxesOf(u)) {
                Map<String, Object> d = assessment(u, b, "");
                if (!key.isEmpty() && !str(d, "snCode").toLowerCase().contains(key) && !str(d, "mchtName").toLowerCase().contains(key)) continue;
                if (!req.p("isAchieved").isEmpty() && !req.p("isAchieved").equals(d.get("isAchieved"))) continue;
                if (!req.p("isCheckSelf").isEmpty() && !req.p("isCheckSelf").equals(d.get("isCheckSelf"))) continue;
                if (!req.p("assessmentMethod").isEmpty() && !req.p("assessmentMethod").equals(d.get("assessmentMethod"))) continue;
                list.add(d);
            }
            Map<String, Object> p = page(list, intOf(req.p("currentNumber"), 1), 10);
            return ok(map("list", p.get("content"), "total", list.size()));
        });
        r.put("snNO_assessment_detail", req -> {
            Map<String, Object> u = s.user(req);
            for (Map<String, Object> b : boxesOf(u)) {
                if (b.get("sn").equals(req.p("snNO"))) return ok(assessment(u, b, req.p("month").replace("-", "")));
            }
            throw fail("3050", "box " + req.p("snNO") + " is not bound to your merchants");
        });
        r.put("rent_history_assessment", req -> {
            Map<String, Object> u = s.user(req);
            String month = req.p("checkMonth").replace("-", "");
            List<Object> list = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> b : boxesOf(u)) {
                Map<String, Object> d = assessment(u, b, month);
                for (Object o : (List<?>) d.get("checkList")) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> c = (Map<String, Object>) o;
                    BigDecimal debit = new BigDecimal(str(c, "debitAmt"));
                    if (debit.signum() == 0) continue;
                    sum = sum.add(debit);
                    list.add(map("snCode", b.get("sn"), "mchtName", d.get("mchtName"), "checkMonth", c.get("checkMonth"),
                            "debitAmt", debit.toPlainString(), "checkDateAmt", c.get("checkDateAmt")));
                }
            }
            Map<String, Object> p = page(list, intOf(req.p("currentNumber"), 1), 10);
            return ok(map("sumDebitAmt", sum.setScale(2).toPlainString(), "debitList", p.get("content")));
        });

        // ---- performance ----
        r.put("user_performance", req -> {
            Map<String, Object> u = s.user(req);
            String month = month(req.p("queryMonth"));
            String prev = shift(month, -1);
            int cur = 0, before = 0, total = 0;
            for (Map<String, Object> m : s.merchantsOf(u)) {
                String created = str(m, "createTime");
                if (created.startsWith(month)) cur++;
                if (created.startsWith(prev)) before++;
                if (created.compareTo(month + "-99") < 0) total++;
            }
            BigDecimal turnover = turnover(Store.id(u), month);
            String rate = before == 0 ? (cur > 0 ? "100" : "0") : new BigDecimal((cur - before) * 100.0 / before).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
            String now = Store.fmt("yyyy-MM", new Date());
            String asOf = month.compareTo(now) > 0 ? "0" : month.equals(now) ? Store.now() : lastDay(month) + " 23:59:59";
            List<Object> res = new ArrayList<>();
            res.add(String.valueOf(cur));
            res.add(rate);
            res.add(asOf);
            res.add(String.valueOf(total));
            res.add(turnover.toPlainString());
            res.add(String.valueOf(before));
            return ok(res);
        });
        r.put("performance_rank", req -> {
            Map<String, Object> u = s.user(req);
            String month = month(req.p("queryMonth"));
            List<Map<String, Object>> rows = ranking(s, ((Number) u.get("systemType")).intValue(), month);
            int place = 0;
            for (int i = 0; i < rows.size(); i++) if (rows.get(i).get("marketStaffId").equals(u.get("systemId"))) place = i + 1;
            String content = "Ranking for " + month + ": " + rows.size() + " agents"
                    + (place > 0 ? ", you are number " + place + "." : ", you are not ranked yet.");
            return ok(map("content", content, "dataList", rows));
        });

        // ---- sign-ins ----
        r.put("system_user_sign", req -> {
            Map<String, Object> u = s.user(req);
            require(req, "latitude", "longitude");
            double lat = coordinate(req.p("latitude"), 90), lon = coordinate(req.p("longitude"), 180);
            s.signs.add(0, map("id", s.nextId(), "systemId", u.get("systemId"), "latitude", lat, "longitude", lon,
                    "userName", u.get("userName"), "signDate", Store.now(), "proxyAdminFlag", u.get("proxyAdminFlag"),
                    "hasAdmin", !"0".equals(u.get("proxyAdminFlag")), "address", req.p("address")));
            return ok(null);
        });
        r.put("system_user_sign_list", req -> {
            Map<String, Object> u = s.user(req);
            String target = req.p("systemId").isEmpty() ? str(u, "systemId") : req.p("systemId");
            Map<String, Object> t = s.userById(intOf(target, -1));
            if (t == null) throw fail("3060", "unknown user " + target);
            if (t != u && ("0".equals(u.get("proxyAdminFlag")) || !t.get("proxyId").equals(u.get("proxyId")))) {
                throw fail("3061", "you may only see your own sign-ins");
            }
            String date = req.p("signDate").replaceAll("^(\\d{4})(\\d{2})(\\d{2})$", "$1-$2-$3");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : s.signs) {
                if (g.get("systemId").equals(t.get("systemId")) && str(g, "signDate").startsWith(date)) list.add(g);
            }
            return ok(list);
        });
    }

    private static String level(Req req) throws Fail {
        String level = req.p("level");
        if (!level.matches("[1-4]")) throw fail("1003", "unknown merchant level " + level);
        return level;
    }

    private static List<Object> banks(boolean initials) {
        List<Object> list = new ArrayList<>();
        for (String[] b : Store.BANKS) {
            Map<String, Object> m = map("bankCode", b[0], "bankName", b[1], "bankNameSpelling", b[2]);
            if (initials) m.put("bankNameInitial", b[3]);
            list.add(m);
        }
        return list;
    }

    private static String bankName(String code) {
        for (String[] b : Store.BANKS) if (b[0].equals(code)) return b[1];
        return "";
    }

    private static double coordinate(String v, double limit) throws Fail {
        try {
            double d = Double.parseDouble(v);
            if (Math.abs(d) <= limit) return d;
        } catch (NumberFormatException ignored) {
        }
        throw fail("1004", "bad coordinate " + v);
    }

    private static String[] nearest(Req req) throws Fail {
        double lat = coordinate(req.p("latitude"), 90), lon = coordinate(req.p("longitude"), 180);
        String[] best = null;
        double bestD = Double.MAX_VALUE;
        for (String[] a : Store.AREAS) {
            double d = Math.pow(lat - Double.parseDouble(a[6]), 2) + Math.pow(lon - Double.parseDouble(a[7]), 2);
            if (d < bestD) {
                bestD = d;
                best = a;
            }
        }
        if (bestD > 4) throw fail("1005", "no area known near " + lat + "," + lon);
        return best;
    }

    private static Map<String, Object> area(String[] a) {
        return map("provCode", a[0], "provName", a[1], "cityCode", a[2], "cityName", a[3],
                "districtCode", a[4], "districtName", a[5], "fullName", a[1] + " " + a[3] + " " + a[5]);
    }

    static String regionName(String code) {
        for (String[] a : Store.AREAS) {
            if (a[4].equals(code)) return a[1] + " " + a[3] + " " + a[5];
            if (a[2].equals(code)) return a[1] + " " + a[3];
            if (a[0].equals(code)) return a[1];
        }
        return "";
    }

    private List<Object> messagesOf(Map<String, Object> u) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : s.messages) {
            if (m.get("systemId").equals(u.get("systemId"))) {
                Map<String, Object> v = map();
                v.putAll(m);
                v.remove("systemId");
                list.add(v);
            }
        }
        return list;
    }

    private List<Map<String, Object>> boxesOf(Map<String, Object> u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : s.boxes.values()) {
            Map<String, Object> m = s.merchant(str(b, "merchantId"));
            if (m != null && m.get("ownerId").equals(u.get("systemId"))) list.add(b);
        }
        return list;
    }

    /**
     * The monthly checks of a bound box: each full month after the (free) bind month compares the
     * box's card turnover with the method's monthly standard; a miss costs the monthly rent.
     */
    private Map<String, Object> assessment(Map<String, Object> u, Map<String, Object> b, String onlyMonth) {
        Map<String, Object> m = s.merchant(str(b, "merchantId"));
        String[] method = Store.method(str(b, "assesMethod"));
        int months = "2".equals(method[0]) ? 3 : 1;
        BigDecimal standard = new BigDecimal(method[3]).divide(new BigDecimal(months), 2, java.math.RoundingMode.HALF_UP);
        BigDecimal fee = new BigDecimal(method[5]).divide(new BigDecimal(months), 2, java.math.RoundingMode.HALF_UP);
        String bindMonth = str(b, "bindDate").length() >= 7 ? str(b, "bindDate").substring(0, 7) : Store.fmt("yyyy-MM", new Date());
        String now = Store.fmt("yyyy-MM", new Date());
        List<Object> checks = new ArrayList<>();
        BigDecimal debit = BigDecimal.ZERO;
        boolean allMet = true;
        for (String mo = shift(bindMonth, 1); mo.compareTo(now) < 0; mo = shift(mo, 1)) {
            BigDecimal amt = boxTurnover(str(b, "sn"), mo);
            boolean met = amt.compareTo(standard) >= 0;
            allMet &= met;
            BigDecimal owe = met ? BigDecimal.ZERO.setScale(2) : fee;
            debit = debit.add(owe);
            if (onlyMonth.isEmpty() || onlyMonth.equals(mo.replace("-", ""))) {
                checks.add(map("checkMonth", mo, "checkDateAmt", amt.toPlainString(), "isAchieved", met ? "1" : "0", "debitAmt", owe.toPlainString()));
            }
        }
        String status = MerchantArea.rentSnStatus(s, b);
        return map("snCode", b.get("sn"), "isAchieved", allMet ? "1" : "0", "assessmentMethod", method[0],
                "termStatus", status, "showStatus", status, "checkDate", onlyMonth.isEmpty() ? now : onlyMonth,
                "startDate", str(b, "bindDate"), "endDate", shift(bindMonth, 12) + "-01", "sumCheckMonth", debit.setScale(2).toPlainString(),
                "unbindNum", "0", "debitSum", debit.setScale(2).toPlainString(), "checkDateAmt", boxTurnover(str(b, "sn"), now).toPlainString(),
                "sendOutTime", shift(bindMonth, 1) + "-01", "chooseAble", "1", "username", u.get("userName"),
                "mchtName", m == null ? "" : str(m, "merchantName"), "isCheckSelf", "1".equals(b.get("checkSelf")) ? "1" : "0",
                "checkList", checks);
    }

    private BigDecimal boxTurnover(String sn, String month) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Map<String, Object> t : s.trades) {
            if (sn.equals(t.get("boxSn")) && str(t, "time").startsWith(month)) sum = sum.add(new BigDecimal(str(t, "amount")));
        }
        return sum;
    }

    private BigDecimal turnover(long systemId, String month) {
        return turnover(s, systemId, month);
    }

    private static BigDecimal turnover(Store s, long systemId, String month) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Map<String, Object> t : s.trades) {
            if (((Number) t.get("ownerId")).longValue() == systemId && str(t, "time").startsWith(month)) sum = sum.add(new BigDecimal(str(t, "amount")));
        }
        return sum;
    }

    /** Agents of one system ranked by their merchants' card turnover in month ("yyyyMM" or "yyyy-MM"). */
    static List<Map<String, Object>> ranking(Store s, int systemType, String month) {
        month = month(month);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : s.users) {
            if (((Number) u.get("systemType")).intValue() != systemType) continue;
            long count = 0;
            for (Map<String, Object> m : s.merchantsOf(u)) if (str(m, "createTime").startsWith(month)) count++;
            BigDecimal sum = turnover(s, Store.id(u), month);
            if (count == 0 && sum.signum() == 0) continue;
            rows.add(map("realName", u.get("userName"), "proxyAreaId", u.get("regionCode"), "regionName", regionName(str(u, "regionCode")),
                    "sumAmount", sum.doubleValue(), "marketStaffId", u.get("systemId"), "tranDate", month, "merchant", count));
        }
        rows.sort((a, b) -> {
            int c = Double.compare((Double) b.get("sumAmount"), (Double) a.get("sumAmount"));
            return c != 0 ? c : Long.compare((Long) b.get("merchant"), (Long) a.get("merchant"));
        });
        return rows;
    }

    /** "yyyyMM" or "yyyy-MM" as "yyyy-MM"; empty means this month. */
    static String month(String v) {
        v = v.trim();
        if (v.matches("\\d{6}")) return v.substring(0, 4) + "-" + v.substring(4);
        if (v.matches("\\d{4}-\\d{2}.*")) return v.substring(0, 7);
        return Store.fmt("yyyy-MM", new Date());
    }

    static String shift(String month, int delta) {
        int y = Integer.parseInt(month.substring(0, 4)), mo = Integer.parseInt(month.substring(5, 7)) - 1 + delta;
        y += Math.floorDiv(mo, 12);
        mo = Math.floorMod(mo, 12);
        return String.format("%04d-%02d", y, mo + 1);
    }

    private static String lastDay(String month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        return month + "-" + String.format("%02d", c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
