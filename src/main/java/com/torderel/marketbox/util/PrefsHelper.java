/*
 * Gives access to the app's private shared preferences file and to the keys stored in it.
 */
package com.torderel.marketbox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torderel.marketbox.base.AppConfig;

public final class PrefsHelper {

    /**
     * AppConfig.VERSION_SUFFIX is part of each key, so a different suffix reads and writes
     * separate entries.
     */
    public static final String LOGIN_STATE_KEY = "login_state_230" + AppConfig.VERSION_SUFFIX;

    public static final String GUIDE_KEY = "guide_single_merchant_credit" + AppConfig.VERSION_SUFFIX;

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("torderel_preferences", Context.MODE_PRIVATE);
    }

}
