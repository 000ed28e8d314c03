// Stand-in for the app's private backend (not the real server): the non-API hosts the app opens.
// Stored uploads at /img/<path> (any image host), the home poster, the published APK, and for portal/H5/help
// hosts a small HTML page computed from the request and the stored data.
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class Pages {
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final Store s;

    Pages(Store s) {
        this.s = s;
    }

    Raw image(String path) {
        byte[] data = s.uploads.get(path);
        if (data == null) return new Raw(404, "text/plain", ("no image " + path).getBytes(StandardCharsets.UTF_8));
        String type = "application/octet-stream";
        if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) type = "image/jpeg";
        else if (data.length > 3 && data[0] == (byte) 0x89 && data[1] == 'P') type = "image/png";
        else if (data.length > 3 && data[0] == 'G' && data[1] == 'I') type = "image/gif";
        return new Raw(200, type, data);
    }

    /** The home banner's poster (realNameAuth's posterAdvert): the placeholder image poster.png beside this file. */
    Raw poster() {
        try {
            return new Raw(200, "image/png", java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/standin/backend/poster.png")));
        } catch (java.io.IOException e) {
            return new Raw(404, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    Raw apk(String name) {
        Object apk = s.release.get("apk");
        if (apk == null || !name.equals(s.release.get("version") + ".apk")) {
            return new Raw(404, "text/plain", ("no release " + name).getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, "application/vnd.android.package-archive", (byte[]) apk);
    }

    Raw page(Req r) {
        String token = !r.p("access_token").isEmpty() ? r.p("access_token") : !r.p("tikct").isEmpty() ? r.p("tikct") : r.p("token");
        Map<String, Object> u = s.userOfToken(token);
        String[] segs = r.path.split("/");
        String title = segs.length == 0 ? r.host : segs[segs.length - 1].replaceAll("\\.html?$", "");
        if (title.isEmpty()) title = r.host;
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>")
                .append("<p>").append(esc(r.host + r.path)).append("</p>");
        b.append(u == null ? "<p>Not signed in.</p>" : "<p>Signed in as " + esc(Area.str(u, "userName")) + " (" + esc(Area.str(u, "systemName")) + ")</p>");
        if (u != null && r.path.contains("findOrderList")) {
            b.append("<h2>Orders</h2><ul>");
            for (Map<String, Object> p : s.payments) {
                if (p.get("systemId").equals(u.get("systemId"))) {
                    b.append("<li>").append(esc(Area.str(p, "outTradeNo"))).append(" ").append(esc(Area.str(p, "orderNo")))
                            .append(" ").append(esc(Area.str(p, "orderAmount"))).append(" ").append(esc(Area.str(p, "status"))).append("</li>");
                }
            }
            b.append("</ul>");
        }
        if (u != null && (r.path.contains("rank") || r.path.contains("partner"))) {
            String month = r.p("queryMonth").isEmpty() ? Store.fmt("yyyyMM", new java.util.Date()) : r.p("queryMonth");
            b.append("<h2>Ranking ").append(esc(month)).append("</h2><ol>");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rows = MiscArea.ranking(s, Area.intOf(Area.str(u, "systemType"), 0), month);
            for (Map<String, Object> row : rows) {
                b.append("<li>").append(esc(Area.str(row, "realName"))).append(": ").append(row.get("sumAmount")).append("</li>");
            }
            b.append("</ol>");
        }
        StringBuilder items = new StringBuilder();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().equals("access_token") || e.getKey().equals("tikct")) continue;
            items.append("<li>").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</li>");
        }
        if (items.length() > 0) b.append("<h2>Parameters</h2><ul>").append(items).append("</ul>");
        b.append("</body></html>");
        return new Raw(200, "text/html;charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
