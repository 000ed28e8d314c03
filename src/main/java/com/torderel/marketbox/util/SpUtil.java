package com.torderel.marketbox.util;

import com.torderel.marketbox.base.IApplication;

/**
 * Values kept in the app's preferences file.
 */
public class SpUtil {

    private static final SpUtil INSTANCE = new SpUtil();

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The raw merchant info reply of the last add-box query.
     */
    public void setMchInfoModel(String json) {
        AppPrefs.getPrefs(IApplication.getInstance()).edit().putString("mch_info_model", json).apply();
    }
}
