/*
 * Holds preference key names, each ending in AppConfig.VERSION_SUFFIX, and opens the app's private
 * SharedPreferences file named torderel_preferences.
 */
package com.torderel.marketbox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torderel.marketbox.base.AppConfig;

public final class AppPrefs {
    public static final String LOGIN_STATE_KEY = "login_state_230" + AppConfig.VERSION_SUFFIX; // 登陆状态
    public static final String GUIDE_MERCHANT_CREDIT_KEY = ("guide_single_merchant_credit" + AppConfig.VERSION_SUFFIX);

    public static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences("torderel_preferences", Context.MODE_PRIVATE);
    }
}
