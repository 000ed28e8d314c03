package com.torderel.marketbox.material;

import android.content.Context;

import com.torderel.marketbox.util.PhotoNameMapper;

import java.util.ArrayList;

/**
 * The photos a review flagged (their field names stand between semicolons in the material's field
 * string) and that are to be cleared on resubmission: personal levels have no business photos.
 */
public class ClearPhotoTracker {

    private static final String[] PERSONAL_PHOTOS = {"IDCARDPRE", "IDCARDBAK", "IDCARDHAND", "BUSINESSBANKCARD",
            "ATDOORPHOTO", "PHOTOCASHER", "STOREPHOTO", "GOODSPHOTO"};
    private static final String[] MERCHANT_PHOTOS = {"BUSINESSLICENSE", "ORGANIZATIONSTRUCTCODE",
            "TAXREGISTRATIONCERTIFICATE", "OPENPERMITLICENCE", "RENTAL", "GROUPPHOTO", "PHOTOMERCHATGROUP"};

    private static String level;

    /** Remembers the level of the material being modified. */
    public static void track(String materialLevel) {
        level = materialLevel;
    }

    public static ArrayList<String> getClearPhotos(Context context, String fieldString) {
        ArrayList<String> photos = new ArrayList<String>();
        if (fieldString == null) {
            return photos;
        }
        boolean merchant = "2".equals(level) || "4".equals(level);
        for (String[] keys : merchant ? new String[][]{PERSONAL_PHOTOS, MERCHANT_PHOTOS} : new String[][]{PERSONAL_PHOTOS}) {
            for (String key : keys) {
                if (fieldString.contains(";" + PhotoNameMapper.getInstance().getName(key) + ";")) {
                    photos.add(key);
                }
            }
        }
        return photos;
    }
}
