/*
 * Supplies the basic photo entries and decides whether the photos named by a request string have
 * been taken. The request string lists mapped names between semicolons. getPresentKeys picks out
 * which of the four optional keys it names, and isPhotosComplete then requires a non-null value in
 * hadPhoto for each of them. currentKey is only stored and returned.
 */
package com.torderel.marketbox.photo;

import android.content.Context;

import com.torderel.marketbox.model.PhotoModel;
import com.torderel.marketbox.util.PictureNameMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BasicPhotoRepository implements PhotoSource {
    private String currentKey;
    private Context context;
    private ArrayList<PhotoModel> photos;

    public BasicPhotoRepository(Context context) {
        this.context = context;
        initPhotos();
    }

    public void initPhotos() {
        photos = new BasicPhotoList(this);
    }

    /**
     * Returns a newly built list on each call, so callers may change it without affecting later
     * calls.
     */
    public ArrayList<String> getOptionalKeys() {
        return new BasicPhotoKeyList(this);
    }

    String getResourceString(int id) {
        return context.getString(id);
    }

    @Override
    public void setCurrentKey(String key) {
        currentKey = key;
    }

    @Override
    public String getCurrentKey() {
        return currentKey;
    }

    /**
     * Passes when nothing is requested, including a null picStr, even if hadPhoto is null. For a
     * picStr naming IDCARDPRE and IDCARDBAK, both keys must map to non-null values.
     */
    @Override
    public boolean isPhotosComplete(String picStr, HashMap<String, String> hadPhoto) {
        List<String> keyList = getPresentKeys(picStr);
        if (hadPhoto == null && keyList.size() > 0) {
            return false;
        }
        for (String key: keyList) {
            if (hadPhoto.get(key) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * A key counts only when its mapped name has a semicolon on each side. The request string
     * therefore needs a leading and a trailing semicolon for its first and last names to match.
     */
    public List<String> getPresentKeys(String picStr) {
        List<String> ret = new ArrayList<>();
        List<String> fullList = getOptionalKeys();
        if (fullList == null || picStr == null) {
            return ret;
        }
        for (String key: fullList) {
            if (picStr.contains(";" + PictureNameMapper.getInstance().mapName(key) + ";")) {
                ret.add(key);
            }
        }
        return ret;
    }

    @Override
    public ArrayList<PhotoModel> getPhotos() {
        return photos;
    }

    /**
     * Returns the title of the first entry whose photo name equals name, or null when none
     * matches.
     */
    @Override
    public String getTitleByName(String name) {
        for (PhotoModel model : photos) {
            if (model.getPhotoName().equals(name)) {
                return model.getTitle();
            }
        }
        return null;
    }


}
