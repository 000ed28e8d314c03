/*
 * Supplies the full set of photo entries and checks whether the photos named by a request string
 * have been taken. getPresentKeys finds which of FullPhotoKeyList's keys the semicolon-delimited
 * string names. isPhotosComplete requires each of those keys in hadPhoto and then applies one
 * extra rule for BUSINESSLICENSE and RENTAL. currentKey is only stored and returned.
 */
package com.torderel.marketbox.photo;

import android.content.Context;

import com.torderel.marketbox.model.PhotoModel;
import com.torderel.marketbox.util.PictureNameMapper;
import com.torderel.marketbox.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoRepository implements PhotoSource {
    private String currentKey;
    private Context context;
    /**
     * Package-private, so classes in this package can read or replace the list directly.
     */
    ArrayList<PhotoModel> photos;

    public PhotoRepository(Context context) {
        this.context = context;
        initPhotos();
    }

    public void initPhotos() {
        photos = new FullPhotoList(this);
    }

    public ArrayList<String> getOptionalKeys() {
        return new FullPhotoKeyList(this);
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
     * An empty or missing picStr passes before any lookup. This also keeps getPresentKeys from
     * ever receiving null through this path.
     */
    @Override
    public boolean isPhotosComplete(String picStr, HashMap<String, String> hadPhoto) {
        //没有照片要求时直接通过
        if (!StringUtil.isNotEmpty(picStr)) {
            return true;
        }
        List<String> keyList = getPresentKeys(picStr);
        if (hadPhoto == null && keyList.size() > 0) {
            return false;
        }
        // Any requested key with a null value fails. Example: a picStr naming only IDCARDPRE, with
        // hadPhoto holding IDCARDPRE, passes this loop.
        for (String key: keyList) {
            if (hadPhoto.get(key) == null) {
                return false;
            }
        }
        //同时要求营业执照和租赁合同时，至少提交其中一张才能录单
        if (picStr.contains(";" + PictureNameMapper.getInstance()
                .mapName("BUSINESSLICENSE") + ";")
                && picStr.contains(";" + PictureNameMapper.getInstance()
                .mapName("RENTAL") + ";")) {
            // The null check is needed because a request naming none of the listed keys lets a
            // null hadPhoto reach this point. Example: a picStr naming BUSINESSLICENSE and RENTAL,
            // with hadPhoto holding only RENTAL, passes; with an empty hadPhoto it fails.
            if (hadPhoto == null
                    || (hadPhoto.get("BUSINESSLICENSE") == null
                    && hadPhoto.get("RENTAL") == null)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires a non-null picStr. A key counts only when its mapped name sits between two
     * semicolons.
     */
    public List<String> getPresentKeys(String picStr) {
        List<String> ret = new ArrayList<>();
        for (String key: getOptionalKeys()) {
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
