/*
 * Applies the modify form's photo rules for personal merchants. photoKeys lists which keys are
 * checked, and MerchantInstitution overrides it to add the business photos; validatePhotos and
 * getPhotoName are shared by both. validatePhotos looks up each key's name through PhotoNameMapper
 * and checks it against the review's flagged list. getPhotoName turns a key into one of the
 * activity's string resources.
 */
package com.torderel.marketbox.material;

import android.app.Activity;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.PhotoNameMapper;

import java.util.Map;

/**
 * Photo rules of a personal merchant: the ID, bank card and shop photos.
 */
public class PersonalInstitution implements InstitutionHandler {
    /**
     * Used only to read string resources in getPhotoName.
     */
    final Activity activity;

    public PersonalInstitution(Activity activity) {
        this.activity = activity;
    }

    String[] photoKeys() {
        return new String[]{"IDCARDPRE", "IDCARDBAK", "IDCARDHAND", "BUSINESSBANKCARD",
                "ATDOORPHOTO", "PHOTOCASHER", "STOREPHOTO", "GOODSPHOTO"};
    }

    @Override
    public boolean validatePhotos(String cloudPics, Map<String, String> picHash) {
        // With no flagged list there is nothing to redo, so the photos pass.
        if (cloudPics == null) {
            return true;
        }
        for (String key : photoKeys()) {
            // The name has to stand between semicolons, so a name at the very start or end of
            // cloudPics without a surrounding semicolon does not match.
            boolean flagged = cloudPics.contains(";" + PhotoNameMapper.getInstance().getName(key) + ";");
            // A flagged photo fails if picHash is null or has no entry for its key. Photos that
            // were not flagged need no new picture.
            if (flagged && (picHash == null || picHash.get(key) == null)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getPhotoName(String photoKey) {
        // A null key throws NullPointerException here; an unknown key is returned unchanged.
        switch (photoKey) {
            case "IDCARDPRE":
                return activity.getString(R.string.photo_idcard_pre);
            case "IDCARDBAK":
                return activity.getString(R.string.idcard_back_photo);
            case "IDCARDHAND":
                return activity.getString(R.string.idcard_onhand);
            case "BUSINESSBANKCARD":
                return activity.getString(R.string.bankcard_photo);
            case "ATDOORPHOTO":
                return activity.getString(R.string.shop_door_photo);
            case "PHOTOCASHER":
                return activity.getString(R.string.pos_photo);
            case "STOREPHOTO":
                return activity.getString(R.string.shop_wholeview_photo);
            case "GOODSPHOTO":
                return activity.getString(R.string.product_photo);
            case "BUSINESSLICENSE":
                return activity.getString(R.string.business_license_photo);
            case "ORGANIZATIONSTRUCTCODE":
                return activity.getString(R.string.org_struct_certificate_photo);
            case "TAXREGISTRATIONCERTIFICATE":
                return activity.getString(R.string.tax_register_license_photo);
            case "OPENPERMITLICENCE":
                return activity.getString(R.string.open_permit_license_photo);
            case "RENTAL":
                return activity.getString(R.string.rental_photo);
            case "GROUPPHOTO":
                return activity.getString(R.string.photo_group);
            case "PHOTOMERCHATGROUP":
                return activity.getString(R.string.photo_merchantgroup);
            default:
                return photoKey;
        }
    }
}
