package com.torderel.marketbox.cache;

import java.util.List;

/**
 * Keeps the list of photos to clear on resubmission in step with the uploads: a photo that was
 * uploaded again is no longer cleared.
 */
public class PhotoCache {

    public static void save(String photoKey, List<String> clearPhotoList) {
        if (clearPhotoList != null) {
            clearPhotoList.remove(photoKey);
        }
    }
}
