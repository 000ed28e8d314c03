/*
 * Builds the fourteen photo entries that PhotoRepository exposes. Each entry pairs a key with a
 * title and description resolved through the repository's context, and with a small and a big
 * template drawable. The trailing arguments are identical for every entry. Entries are appended in
 * the order that getPhotos returns them. Only some keys are required by isPhotosComplete; the
 * comments below mark which.
 */
package com.torderel.marketbox.photo;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.PhotoModel;

import java.util.ArrayList;

class FullPhotoList extends ArrayList<PhotoModel> {
    final PhotoRepository repository;

    /**
     * All strings are looked up during construction, so the repository's context must be assigned
     * first; PhotoRepository's constructor does this before initPhotos. A later change in
     * resources only shows up in a newly built list.
     */
    FullPhotoList(final PhotoRepository repository) {
        super();
        this.repository = repository;
        // The first four keys also appear in FullPhotoKeyList, so each one is required on its own
        // whenever the request string names it.
        add(new PhotoModel(
                "IDCARDPRE",
                repository.getResourceString(R.string.photo_idcard_pre),
                repository.getResourceString(R.string.photo_idcard_pre_desc_m),
                R.drawable.templatesmall_2,
                R.drawable.templatebig_2,
                null, null, -1, 0, "3"));
        add(new PhotoModel(
                "IDCARDBAK",
                repository.getResourceString(R.string.photo_idcard_bak),
                repository.getResourceString(R.string.photo_idcard_bak_desc_m),
                R.drawable.templatesmall_3,
                R.drawable.templatebig_3,
                null, null, -1, 0, "3"));
        add(new PhotoModel(
                "IDCARDHAND",
                repository.getResourceString(R.string.photo_idcard_hand),
                repository.getResourceString(R.string.photo_idcard_hand_desc_m),
                R.drawable.templatesmall_1,
                R.drawable.templatebig_1,
                null, null, -1, 0, "3"));
        add(new PhotoModel(
                "BUSINESSBANKCARD",
                repository.getResourceString(R.string.photo_bank_card),
                repository.getResourceString(R.string.photo_bank_card_desc_m),
                R.drawable.templatesmall_4,
                R.drawable.templatebig_4,
                null, null, -1, 0, "3"));
        // BUSINESSLICENSE is not in FullPhotoKeyList. It is required only through the rule in
        // isPhotosComplete that accepts either it or RENTAL when the request names both.
        add(new PhotoModel(
                "BUSINESSLICENSE",
                repository.getResourceString(R.string.photo_license),
                repository.getResourceString(R.string.photo_license_desc_m),
                R.drawable.templatesmall_5,
                R.drawable.templatebig_5,
                null, null, -1, 0, "3"));
        // This entry and the next two (ORGANIZATIONSTRUCTCODE, TAXREGISTRATIONCERTIFICATE,
        // OPENPERMITLICENCE) are not in FullPhotoKeyList, so isPhotosComplete never requires them.
        // They are, however, in ResubmitKeysPrimary.
        add(new PhotoModel(
                "ORGANIZATIONSTRUCTCODE",
                repository.getResourceString(R.string.photo_organization_struct_code),
                repository.getResourceString(R.string.photo_org_struct_code_desc_m),
                R.drawable.templatesmall_org_struct_code,
                R.drawable.templatebig_org_struct_code,
                null, null, -1, 0, "3"));
        add(new PhotoModel(
                "TAXREGISTRATIONCERTIFICATE",
                repository.getResourceString(R.string.photo_tax_registration_certificate),
                repository.getResourceString(R.string.photo_tax_register_desc_m),
                R.drawable.templatesmall_tax_register_num,
                R.drawable.templatebig_tax_register_certificate,
                null, null, -1, 0, "3"));
        add(new PhotoModel(
                "OPENPERMITLICENCE",
                repository.getResourceString(R.string.photo_open_permit_licence),
                repository.getResourceString(R.string.photo_open_permit_desc_m),
                R.drawable.templatesmall_open_permit,
                R.drawable.templatebig_open_permit,
                null, null, -1, 0, "3"));
        // RENTAL pairs with BUSINESSLICENSE: when the request names both, having either one taken
        // is enough.
        add(new PhotoModel(
                "RENTAL",
                repository.getResourceString(R.string.photo_rental),
                repository.getResourceString(R.string.photo_rental_desc_m),
                R.drawable.templatesmall_6,
                R.drawable.templatebig_6,
                null, null, -1, 0, "3"));
        // The keys from ATDOORPHOTO through PHOTOCASHER are all in FullPhotoKeyList, so each is
        // required when the request names it.
        add(new PhotoModel(
                "ATDOORPHOTO",
                repository.getResourceString(R.string.photo_door),
                repository.getResourceString(R.string.photo_door_desc_m),
                R.drawable.templatesmall_8,
                R.drawable.templatebig_8,
                null, null, -1, 0, "3"));
        add(new PhotoModel(
                "STOREPHOTO",
                repository.getResourceString(R.string.photo_store),
                repository.getResourceString(R.string.photo_store_desc_m),
                R.drawable.templatesmall_10,
                R.drawable.templatebig_10,
                null, null, -1, 0, "3"));
        add(new PhotoModel(
                "GOODSPHOTO",
                repository.getResourceString(R.string.photo_goods),
                repository.getResourceString(R.string.photo_goods_desc_m),
                R.drawable.templatesmall_11,
                R.drawable.templatebig_11,
                null, null, -1, 0, "3"));
        add(new PhotoModel(
                "PHOTOCASHER",
                repository.getResourceString(R.string.photo_casher),
                repository.getResourceString(R.string.photo_casher_desc_m),
                R.drawable.templatesmall_9,
                R.drawable.templatebig_9,
                null, null, -1, 0, "3"));
        // PHOTOMERCHATGROUP and GROUPPHOTO are not in FullPhotoKeyList, so isPhotosComplete never
        // requires them. Both resubmit key lists do include them.
        add(new PhotoModel(
                "PHOTOMERCHATGROUP",
                repository.getResourceString(R.string.photo_merchantgroup),
                repository.getResourceString(R.string.photo_merchantgroup_desc_m),
                R.drawable.templatesmall_7,
                R.drawable.templatebig_7,
                null, null, -1, 0, "3"));
        add(new PhotoModel(
                "GROUPPHOTO",
                repository.getResourceString(R.string.photo_group),
                repository.getResourceString(R.string.photo_merchant_desc_m),
                R.drawable.templatesmall_12,
                R.drawable.templatebig_12,
                null, null, -1, 0, "3"));
    }
}
