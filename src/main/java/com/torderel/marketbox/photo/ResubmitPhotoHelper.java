/*
 * Holds one static list of resubmittable keys, chosen by setResubmitType, and filters a request
 * string against it. The state is shared by all callers and lasts until it is replaced or cleared.
 */
package com.torderel.marketbox.photo;

import android.content.Context;

import com.torderel.marketbox.util.PictureNameMapper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class ResubmitPhotoHelper {
    /**
     * Null means no resubmit type is active. The field is public, so any code can read or reassign
     * it.
     */
    public static ArrayList<String> resubmitKeys;

    /**
     * Any value other than "1" or "2", including null, leaves the list null after clearing.
     */
    public static void setResubmitType(String photoResubmitType) {
        clearResubmitKeys();
        if ("2".equals(photoResubmitType)) {
            resubmitKeys = new ResubmitKeysPrimary();
        } else if ("1".equals(photoResubmitType)) {
            resubmitKeys = new ResubmitKeysSecondary();
        }
    }

    /**
     * Returns, in resubmitKeys order, the keys whose mapped name appears between semicolons in
     * photoStr. Returns an empty list when no type is set. photoStr must be non-null whenever a
     * type is set. context is only logged.
     */
    public static ArrayList<String> getResubmitPhotos(Context context, String photoStr) {
        ArrayList<String> resubmitPhotos = new ArrayList<String>();
        if (resubmitKeys != null) {
            for(String str:resubmitKeys) {
                Logger.e("-------getResubmitedOptiaonalPhotos---------" + photoStr);
                Logger.e("----context--" + context);
                Logger.e("----str--" + str);
                if (photoStr.contains(";" + PictureNameMapper.getInstance().mapName(str) + ";")) {
                    Logger.e("ResubmitedOptiaonalPhotos=" +str);
                    resubmitPhotos.add(str);
                }
            }
        }
        return resubmitPhotos;
    }

    /**
     * Removes every element equal to key. It goes through the iterator so that removing during
     * traversal is allowed.
     */
    public static void removeResubmitKey(String key, ArrayList<String> photo) {
        if (photo != null && photo.size() > 0) {
            Iterator<String> iterator = photo.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                if (str.equals(key)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Empties the list before dropping it, so any caller still holding the old reference also sees
     * it empty.
     */
    public static void clearResubmitKeys() {
        if(resubmitKeys!=null){
            resubmitKeys.clear();
            resubmitKeys=null;
        }
    }
}
