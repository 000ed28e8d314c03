/*
 * Builds the full set of 15 photo slots. Each slot is a TakePhotoModel that pairs a fixed
 * uppercase type key with its label string. The order runs from the three ID-card photos through
 * the bank card, licenses and certificates to the rental, storefront, goods, cashier, merchant
 * group and group photos.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.TakePhotoModel;

import java.util.ArrayList;

class PhotoModelList extends ArrayList<TakePhotoModel> {
    final TakePhotoTempletActivity activity;

    PhotoModelList(TakePhotoTempletActivity activity) {
        this.activity = activity;
        // The type keys are plain string literals. All six keys of SimplePhotoModelList and all
        // three of IdCardPhotoModelList appear here with the same spelling, so renaming a key
        // means changing it in every list.
        add(new TakePhotoModel("IDCARDPRE", activity.getString(R.string.photo_idcard_pre)));
        add(new TakePhotoModel("IDCARDBAK", activity.getString(R.string.photo_idcard_bak)));
        add(new TakePhotoModel("IDCARDHAND", activity.getString(R.string.photo_idcard_hand)));
        add(new TakePhotoModel("BUSINESSBANKCARD", activity.getString(R.string.photo_bank_card)));
        add(new TakePhotoModel("BUSINESSLICENSE", activity.getString(R.string.photo_license)));
        add(new TakePhotoModel("ORGANIZATIONSTRUCTCODE", activity.getString(R.string.photo_organization_struct_code)));
        add(new TakePhotoModel("TAXREGISTRATIONCERTIFICATE", activity.getString(R.string.photo_tax_registration_certificate)));
        add(new TakePhotoModel("OPENPERMITLICENCE", activity.getString(R.string.photo_open_permit_licence)));
        add(new TakePhotoModel("RENTAL", activity.getString(R.string.photo_rental)));
        add(new TakePhotoModel("ATDOORPHOTO", activity.getString(R.string.photo_door)));
        add(new TakePhotoModel("STOREPHOTO", activity.getString(R.string.photo_store)));
        add(new TakePhotoModel("GOODSPHOTO", activity.getString(R.string.photo_goods)));
        add(new TakePhotoModel("PHOTOCASHER", activity.getString(R.string.photo_casher)));
        add(new TakePhotoModel("PHOTOMERCHATGROUP", activity.getString(R.string.photo_merchantgroup)));
        add(new TakePhotoModel("GROUPPHOTO", activity.getString(R.string.photo_group)));
    }
}
