/*
 * Builds the six photo entries that BasicPhotoRepository exposes. Each entry pairs a key with a
 * title and description read through the repository's context, and with a small and a big template
 * drawable. The trailing arguments are identical for every entry. Entries are appended in the
 * order that getPhotos later returns them.
 */
package com.torderel.marketbox.photo;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.PhotoModel;

import java.util.ArrayList;

class BasicPhotoList extends ArrayList<PhotoModel> {
    final BasicPhotoRepository repository;

    /**
     * Titles and descriptions are resolved once, here, so the repository's context must already be
     * set. BasicPhotoRepository assigns it before calling initPhotos. Picking up changed strings
     * needs a newly built list.
     */
    BasicPhotoList(final BasicPhotoRepository repository) {
        super();
        this.repository = repository;
        // The first four keys here also appear in BasicPhotoKeyList, so each is required whenever
        // the request string names it.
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
        // This entry and the next one (PHOTOMERCHATGROUP and GROUPPHOTO) are not among
        // BasicPhotoKeyList's keys, so isPhotosComplete never requires them.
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
                repository.getResourceString(R.string.photo_group_desc_m),
                R.drawable.templatesmall_12,
                R.drawable.templatebig_12,
                null, null, -1, 0, "3"));
    }
}
