// Stand-in for the app's private backend (not the real server): the agent's leads (latent
// merchants) with their status and remarks.
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class OpportunityArea extends Area {
    OpportunityArea(Store s) {
        super(s);
    }

    @Override
    void register(Map<String, Handler> r) {
        r.put("latent_merchant_list", req -> {
            Map<String, Object> u = s.user(req);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : s.opportunities) if (o.get("systemId").equals(u.get("systemId"))) list.add(view(o));
            return ok(list);
        });
        r.put("latent_merchant", req -> ok(view(own(s.user(req), req.p("id")))));
        r.put("up_latent_mch_status", req -> {
            Map<String, Object> o = own(s.user(req), req.p("id"));
            o.put("status", status(req.p("status")));
            touch(o);
            return ok(null);
        });
        r.put("enter_latent_merchant", this::enter);
        r.put("add_latent_mch_remark", req -> {
            Map<String, Object> o = own(s.user(req), req.p("latentMerchantID"));
            require(req, "remark");
            remarks(o).add(0, map("id", s.nextId(), "remark", req.p("remark"), "createTime", Store.now()));
            touch(o);
            return ok(null);
        });
        r.put("del_latent_mch_remark", req -> {
            Map<String, Object> u = s.user(req);
            for (Map<String, Object> o : s.opportunities) {
                if (!o.get("systemId").equals(u.get("systemId"))) continue;
                if (remarks(o).removeIf(x -> str(x, "id").equals(req.p("id")))) {
                    touch(o);
                    return ok(null);
                }
            }
            throw fail("3040", "remark not found");
        });
        r.put("latent_mch_usable", req -> {
            Map<String, Object> u = s.user(req);
            int waiting = 0;
            for (Map<String, Object> o : s.opportunities) {
                if (o.get("systemId").equals(u.get("systemId")) && Integer.valueOf(2).equals(o.get("status"))) waiting++;
            }
            return ok(map("status", String.valueOf(waiting)));
        });
    }

    private Object enter(Req req) throws Fail {
        Map<String, Object> u = s.user(req);
        require(req, "mchName", "phone");
        String id = req.p("id");
        Map<String, Object> o = id.isEmpty() || id.equals("0") ? null : own(u, id);
        for (Map<String, Object> x : s.opportunities) {
            if (x != o && x.get("systemId").equals(u.get("systemId")) && req.p("phone").equals(x.get("phone"))) {
                throw fail("3041", "you already have a lead with this phone number");
            }
        }
        if (o == null) {
            o = map("id", s.nextId(), "systemId", u.get("systemId"), "type", 0, "remark", req.p("remark"),
                    "arrayListOpRemark", new ArrayList<Map<String, Object>>());
            if (!req.p("remark").isEmpty()) remarks(o).add(map("id", s.nextId(), "remark", req.p("remark"), "createTime", Store.now()));
            s.opportunities.add(0, o);
        } else if (!req.p("remark").isEmpty()) {
            o.put("remark", req.p("remark"));
        }
        for (String k : new String[]{"mchName", "phone", "shopName", "merchantAddr", "shopPIC"}) o.put(k, req.p(k));
        o.put("serviceType", intOf(req.p("serviceType"), 0));
        o.put("status", req.p("status").isEmpty() ? 2 : status(req.p("status")));
        touch(o);
        return ok(map("id", o.get("id")));
    }

    private int status(String v) throws Fail {
        int st = intOf(v, -1);
        if (st < 0 || st > 3) throw fail("3042", "unknown lead status " + v);
        return st;
    }

    private Map<String, Object> own(Map<String, Object> u, String id) throws Fail {
        for (Map<String, Object> o : s.opportunities) {
            if (str(o, "id").equals(id) && o.get("systemId").equals(u.get("systemId"))) return o;
        }
        throw fail("3043", "lead " + id + " not found");
    }

    private void touch(Map<String, Object> o) {
        o.put("updateTime", Store.now());
        s.opportunities.remove(o);
        s.opportunities.add(0, o);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> remarks(Map<String, Object> o) {
        return (List<Map<String, Object>>) o.get("arrayListOpRemark");
    }

    private static Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> v = map();
        v.putAll(o);
        v.remove("systemId");
        return v;
    }
}
