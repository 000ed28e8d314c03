/*
 * Contract shared by both photo repositories: a stored current key, a completeness check against
 * the taken photos, the photo entries, and a title lookup by name.
 */
package com.torderel.marketbox.photo;

import com.torderel.marketbox.model.PhotoModel;

import java.util.ArrayList;
import java.util.HashMap;

public interface PhotoSource {
    void setCurrentKey(String key);
    String getCurrentKey();
    boolean isPhotosComplete(String picStr, HashMap<String, String> hadPhoto);
    ArrayList<PhotoModel> getPhotos();
    String getTitleByName(String name);
}
