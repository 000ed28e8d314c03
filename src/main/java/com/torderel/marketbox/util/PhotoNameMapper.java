/*
 * Translates photo type names into field names through one shared, fixed table. getInstance hands
 * out that single instance, and every lookup method forwards to getName.
 */
package com.torderel.marketbox.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 照片类型名 -> 提交与审核备注中的字段名（如 "BUSINESSLICENSE" -> "businessLicense"）
 */
public class PhotoNameMapper {

    private static final PhotoNameMapper INSTANCE = new PhotoNameMapper();

    private final Map<String, String> names = new HashMap<>();

    /**
     * The table is filled only here and is not changed afterwards. Keys match by exact case, so
     * "idcardpre" is not mapped.
     */
    protected PhotoNameMapper() {
        names.put("IDCARDHAND", "picture1");
        names.put("ATDOORPHOTO", "picture2");
        names.put("PHOTOCASHER", "picture3");
        names.put("STOREPHOTO", "picture4");
        names.put("GOODSPHOTO", "picture5");
        names.put("OPENPERMITLICENCE", "picture6");
        names.put("GROUPPHOTO", "picture7");
        names.put("IDCARDPRE", "legalIdPositive");
        names.put("IDCARDBAK", "legalIdNegative");
        names.put("BUSINESSBANKCARD", "bankCardPositive");
        names.put("BUSINESSLICENSE", "businessLicense");
        names.put("ORGANIZATIONSTRUCTCODE", "orgCode");
        names.put("TAXREGISTRATIONCERTIFICATE", "taxRegistration");
        names.put("RENTAL", "leaseAgreement");
        names.put("PHOTOMERCHATGROUP", "userMerchantPic");
    }

    public static PhotoNameMapper getInstance() {
        return INSTANCE;
    }

    /**
     * A name without a mapping (such as "picture8") is its own field name.
     */
    public String getName(String photoName) {
        String field = names.get(photoName);
        // A name with no entry comes back unchanged, so a null name also comes back as null.
        return field != null ? field : photoName;
    }

    public String getMappedName(String photoName) {
        return getName(photoName);
    }

    public String getFieldName(String photoName) {
        return getName(photoName);
    }

    public String mapName(String photoName) {
        return getName(photoName);
    }
}
