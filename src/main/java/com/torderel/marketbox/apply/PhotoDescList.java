/*
 * Builds the 15 photo description strings for the full photo set in a fixed order: ID card front,
 * back and hand-held, then bank card, license, organization code, tax registration, opening
 * permit, rental, door, store, goods, cashier, merchant group and merchant.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;

import java.util.ArrayList;

class PhotoDescList extends ArrayList<String> {
    final TakePhotoTempletActivity activity;

    PhotoDescList(TakePhotoTempletActivity activity) {
        this.activity = activity;
        // PhotoModelList follows the same sequence of subjects, so changing the order here puts
        // these descriptions out of step with its entries.
        add(activity.getString(R.string.photo_idcard_pre_desc_m));
        add(activity.getString(R.string.photo_idcard_bak_desc_m));
        add(activity.getString(R.string.photo_idcard_hand_desc_m));
        add(activity.getString(R.string.photo_bank_card_desc_m));
        add(activity.getString(R.string.photo_license_desc_m));
        add(activity.getString(R.string.photo_org_struct_code_desc_m));
        add(activity.getString(R.string.photo_tax_register_desc_m));
        add(activity.getString(R.string.photo_open_permit_desc_m));
        add(activity.getString(R.string.photo_rental_desc_m));
        add(activity.getString(R.string.photo_door_desc_m));
        add(activity.getString(R.string.photo_store_desc_m));
        add(activity.getString(R.string.photo_goods_desc_m));
        add(activity.getString(R.string.photo_casher_desc_m));
        add(activity.getString(R.string.photo_merchantgroup_desc_m));
        add(activity.getString(R.string.photo_merchant_desc_m));
    }
}
