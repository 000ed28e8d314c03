package com.torderel.marketbox.material;

import java.util.Map;

/**
 * The photo rules of one kind of merchant in the modify form.
 */
public interface InstitutionHandler {

    /** Whether every photo the review flagged in cloudPics has a new photo in picHash. */
    boolean validatePhotos(String cloudPics, Map<String, String> picHash);

    /** The readable name of a photo key. */
    String getPhotoName(String photoKey);
}
