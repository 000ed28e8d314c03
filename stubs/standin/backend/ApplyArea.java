// Stand-in for the app's private backend (not the real server): entering a merchant application
// (uploads, duplicate checks, box SN checks, face checks, submit/resubmit of the material).
package standin.backend;

import java.util.Map;

final class ApplyArea extends Area {
    ApplyArea(Store s) {
        super(s);
    }

    @Override
    void register(Map<String, Handler> r) {
        r.put("upload_file", this::upload);
        r.put("acc_status/", req -> {
            s.user(req);
            for (Map<String, Object> m : s.merchants) {
                if (req.p("_path").equals(m.get("mobile"))) throw fail("3010", "this mobile number already has a merchant application");
            }
            return ok(null);
        });
        r.put("mcht/verify_rentSN", req -> {
            Map<String, Object> u = s.user(req);
            require(req, "boxSN");
            Map<String, Object> b = freeBox(u, req.p("boxSN"), "");
            String[] m = Store.method(str(b, "assesMethod"));
            return ok(map("rentSN", "0", "snType", b.get("snType"), "assesMethod", m[0], "methodName", m[1],
                    "rentSnStatus", MerchantArea.rentSnStatus(s, b), "chooseAble", "1"));
        });
        r.put("mcht/checkSnRandomNum", req -> {
            s.user(req);
            Map<String, Object> b = s.boxes.get(req.p("boxSn"));
            if (b == null) throw fail("3005", "unknown box SN " + req.p("boxSn"));
            if (req.p("sign").isEmpty()) throw fail("3006", "scan the QR code on the box");
            if (!req.p("sign").equals(b.get("random"))) throw fail("3007", "the QR code does not match this box");
            return ok(map("boxSn", b.get("sn"), "snType", b.get("snType")));
        });
        r.put("ktb_common_handle#verify_before_enter_merchant", this::verifyBeforeEnter);
        r.put("ktb_common_handle#get_priority", req -> ok(map("priorityCount", ((Number) s.user(req).get("priorityCount")).longValue())));
        String[][] checks = {{"verify_name_business", "merchantName"}, {"verify_licno_business", "businessLicenseNo"},
                {"verify_cardno_business", "cardId"}, {"verify_bank_business", "bankAccout"}};
        for (final String[] c : checks) {
            r.put("notlog_common_handle#" + c[0], req -> {
                require(req, "vertify_value");
                if (usedByOther(c[1], req.p("vertify_value"), req.p("merchantId"))) throw fail("5006", "already used by another merchant");
                return ok(null);
            });
        }
        r.put("enter_mch_material", this::enterMaterial);
        r.put("ztauth/faceRecognition", req -> {
            Map<String, Object> u = s.user(req);
            byte[] img = req.files.get("image");
            if (img == null || !isImage(img)) throw fail("4001", "no usable face photo");
            String path = "face/" + s.nextId() + ".jpg";
            s.uploads.put(path, img);
            double score = score(u, req.p("userName"), req.p("cardId"), img);
            return ok(map("respcd", "0000", "status", score >= 45 ? "00" : "01", "mpssim", score, "imagePath", path));
        });
        r.put("v1/autoAudit", req -> {
            Map<String, Object> u = s.user(req);
            byte[] img = s.uploads.get(req.p("imageUrl"));
            if (img == null || !isImage(img)) throw fail("4002", "face photo not found");
            double score = score(u, req.p("userName"), req.p("cardId"), img);
            return ok(map("score", score, "resultCode", score >= 45 ? "1" : "0"));
        });
    }

    private Object upload(Req req) throws Fail {
        byte[] img = req.files.get("image");
        if (img == null || img.length == 0) throw fail("4003", "no file in part \"image\"");
        String name = req.p("imageName").isEmpty() ? String.valueOf(req.fileNames.get("image")) : req.p("imageName");
        name = name.replaceAll("[^A-Za-z0-9_.-]", "_");
        if (!name.contains(".")) name = name + (isImage(img) && img[0] == (byte) 0x89 ? ".png" : ".jpg");
        String path = "upload/" + Store.fmt("yyyyMMdd", new java.util.Date()) + "/" + s.nextId() + "_" + name;
        s.uploads.put(path, img);
        return ok(map("imagePath", path));
    }

    static boolean isImage(byte[] b) {
        return b.length > 8 && (((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8)
                || (b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
                || (b[0] == 'G' && b[1] == 'I' && b[2] == 'F'));
    }

    /**
     * Likeness score of a face photo for a name and ID: high when they belong to the user or one of
     * the user's merchants, low otherwise; the photo's bytes set the spread.
     */
    double score(Map<String, Object> u, String name, String card, byte[] img) {
        boolean known = name.equals(u.get("userName")) && card.equalsIgnoreCase(str(u, "cardId"));
        for (Map<String, Object> m : s.merchantsOf(u)) {
            known |= name.equals(m.get("merchantContact")) && card.equalsIgnoreCase(str(m, "cardId"));
        }
        int spread = Integer.parseInt(Store.md5(img).substring(0, 2), 16);
        return known ? 60 + spread % 40 : 10 + spread % 30;
    }

    /** A registered box that is free, or already bound to merchantId of this user. */
    private Map<String, Object> freeBox(Map<String, Object> u, String sn, String merchantId) throws Fail {
        Map<String, Object> b = s.boxes.get(sn);
        if (b == null) throw fail("3005", "unknown box SN " + sn);
        String owner = str(b, "merchantId");
        if (!owner.isEmpty() && !owner.equals(merchantId)) {
            Map<String, Object> m = s.merchant(owner);
            if (m == null || !m.get("ownerId").equals(u.get("systemId")) || !merchantId.isEmpty()) {
                throw fail("3004", "box " + sn + " is already bound to a merchant");
            }
        }
        return b;
    }

    private boolean usedByOther(String field, String value, String merchantId) {
        if (value.isEmpty() || "clear".equals(value)) return false;
        for (Map<String, Object> m : s.merchants) {
            if (!str(m, "merchantId").equals(merchantId) && value.equalsIgnoreCase(str(m, field))) return true;
        }
        return false;
    }

    private Object verifyBeforeEnter(Req req) throws Fail {
        Map<String, Object> u = s.user(req);
        String id = req.p("merchantId"), card = req.p("cardNo").toUpperCase();
        if (usedByOther("businessLicenseNo", req.p("licNo"), id)) throw fail("5004", "this business licence is used by another merchant");
        for (Map<String, Object> m : s.merchants) {
            if (str(m, "merchantId").equals(id)) continue;
            boolean samePerson = card.equalsIgnoreCase(str(m, "cardId"));
            if (!req.p("bankAccout").isEmpty() && req.p("bankAccout").equals(m.get("bankAccout")) && !samePerson) {
                throw fail("5005", "this bank account belongs to another person's merchant");
            }
            if (!req.p("mchtMobile").isEmpty() && req.p("mchtMobile").equals(m.get("mobile")) && !samePerson) {
                throw fail("KTB-10121", "this mobile number belongs to another person's merchant");
            }
        }
        if (!req.p("snNo").isEmpty()) freeBox(u, req.p("snNo"), id);
        boolean idRepeat = usedByOther("cardId", card, id), nameRepeat = usedByOther("merchantName", req.p("mchtName"), id);
        return ok(map("duplicationProperty", idRepeat && nameRepeat ? "3" : idRepeat ? "1" : nameRepeat ? "2" : ""));
    }

    private Object enterMaterial(Req req) throws Fail {
        Map<String, Object> u = s.user(req);
        require(req, "cardId", "mobile");
        if (!"7".equals(u.get("authStatus"))) throw fail("3011", "merchant entry opens after your real-name review");
        String id = req.p("merchantId");
        Map<String, Object> m = id.isEmpty() || id.equals("0") ? null : s.ownMerchant(u, id);
        if (m != null && !"3".equals(m.get("status")) && !"5".equals(m.get("status"))) {
            throw fail("3002", "this application is in review and cannot be changed");
        }
        String mid = m == null ? "" : str(m, "merchantId");
        if (usedByOther("cardId", req.p("cardId"), mid) && usedByOther("merchantName", req.p("merchantName"), mid)) {
            throw fail("5005", "a merchant with this person and name already exists");
        }
        if (usedByOther("businessLicenseNo", req.p("businessLicenseNo"), mid)) throw fail("5004", "this business licence is used by another merchant");
        String sn = req.p("terminalNo");
        Map<String, Object> box = sn.isEmpty() ? null : freeBox(u, sn, mid);
        if (box != null && !str(box, "merchantId").isEmpty() && !str(box, "merchantId").equals(mid)) {
            throw fail("3004", "box " + sn + " is already bound to a merchant");
        }
        if ("1".equals(req.p("usePriority")) && (m == null || !"1".equals(m.get("priorityUsed")))) {
            int left = ((Number) u.get("priorityCount")).intValue();
            if (left <= 0) throw fail("3012", "no priority cards left");
            u.put("priorityCount", left - 1);
        }
        boolean created = m == null;
        if (created) {
            m = map("merchantId", String.valueOf(s.nextId()), "ownerId", u.get("systemId"), "createTime", Store.now(),
                    "merchantNo", "", "creditAmount", "0", "valid", "1", "priorityUsed", "0", "rejectReason", "",
                    "records", new java.util.ArrayList<Map<String, Object>>());
            s.merchants.add(0, m);
        }
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            String k = e.getKey();
            if (k.equals("access_token") || k.equals("merchantId") || k.equals("account")) continue;
            if ("clear".equals(e.getValue())) m.remove(k);
            else m.put(k, e.getValue());
        }
        m.put("cardId", req.p("cardId").toUpperCase());
        if ("1".equals(req.p("usePriority"))) m.put("priorityUsed", "1");
        String old = str(m, "boundSn");
        if (!old.isEmpty() && !old.equals(sn) && s.boxes.containsKey(old)) s.boxes.get(old).put("merchantId", "");
        if (box != null) {
            box.put("merchantId", m.get("merchantId"));
            if (!old.equals(sn)) box.put("bindDate", Store.now());
            box.put("terminalPrice", req.p("terminalPrice"));
            if (!req.p("assessmentMethod").isEmpty()) box.put("assesMethod", req.p("assessmentMethod"));
            box.put("settlementRate", req.p("settlementRate"));
            box.put("settlementInterval", req.p("settlementInterval"));
            m.put("boundSn", sn);
        } else {
            m.remove("boundSn");
        }
        m.put("status", created ? "1" : "6");
        m.put("withdrawn", "0");
        m.put("rejectReason", "");
        m.put("submitTime", Store.now());
        m.put("modifyTime", Store.now());
        s.addRecord(m, created ? "Submitted" : "Resubmitted for review");
        return ok(map("merchantId", m.get("merchantId")));
    }
}
