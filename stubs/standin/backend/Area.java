// Stand-in for the app's private backend (not the real server): base of the endpoint groups,
// with the reply envelope {returnCode, result, errorNo, errorInfo} and small helpers.
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Area {

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** A business error: sent with HTTP 200 in the envelope. */
    static final class Fail extends Exception {
        final int code;
        final String no;

        Fail(int code, String no, String info) {
            super(info);
            this.code = code;
            this.no = no;
        }
    }

    final Store s;

    Area(Store s) {
        this.s = s;
    }

    /** Adds this area's paths (below /ktb/, or "endpoint#biz_code") to routes. */
    abstract void register(Map<String, Handler> routes);

    static Map<String, Object> ok(Object result) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("returnCode", 0);
        env.put("result", result == null ? new LinkedHashMap<String, Object>() : result);
        env.put("errorNo", "");
        env.put("errorInfo", "");
        env.put("success", true);
        return env;
    }

    static Map<String, Object> error(int code, String no, String info) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("returnCode", code);
        env.put("errorNo", no);
        env.put("errorInfo", info);
        env.put("success", false);
        env.put("errorCode", no);
        env.put("message", info);
        return env;
    }

    static Fail fail(String no, String info) {
        return new Fail(2, no, info);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static void require(Req r, String... keys) throws Fail {
        for (String k : keys) {
            if (r.p(k).isEmpty()) throw fail("1001", "missing parameter " + k);
        }
    }

    static int intOf(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static BigDecimal money(String s) throws Fail {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            throw fail("1002", "bad amount " + s);
        }
    }

    /** One page (pn from 1) of list, Spring-page style. */
    static Map<String, Object> page(List<?> all, int pn, int size) {
        if (size <= 0) size = 10;
        if (pn <= 0) pn = 1;
        int from = Math.min(all.size(), (pn - 1) * size);
        int to = Math.min(all.size(), from + size);
        int pages = (all.size() + size - 1) / size;
        return map("content", new ArrayList<Object>(all.subList(from, to)),
                "totalElements", all.size(), "totalPages", pages, "size", size,
                "number", pn - 1, "numberOfElements", to - from,
                "firstPage", pn == 1, "lastPage", pn >= pages);
    }
}
