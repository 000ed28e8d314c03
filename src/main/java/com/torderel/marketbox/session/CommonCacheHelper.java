/*
 * Stores and removes the RegistModel under the fixed key regist_model in the default CacheManager
 * instance, logging each outcome. A null model is ignored, and any exception is printed rather
 * than thrown.
 */
package com.torderel.marketbox.session;

import android.content.Context;

import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.util.CacheManager;

public class CommonCacheHelper {

    public static void saveRegistModel(Context context, RegistModel registModel) {
        if (null != registModel) {
            try {
                CacheManager cache = CacheManager.getInstance(context);
                cache.put("regist_model", registModel);
                com.orhanobut.logger.Logger.e("保存成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void deleteRegistModel(Context context) {
        try {
            CacheManager cache = CacheManager.getInstance(context);
            // Uses the same key as saveRegistModel, so the two must stay in step.
            cache.remove("regist_model");
            com.orhanobut.logger.Logger.e("删除成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
