package com.torderel.marketbox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torderel.marketbox.base.BaseInputConstants;

public final class PrefsHelper {

    /**
     * The key suffix is appended so these keys stay separate from keys without it.
     */
    public static final String LOGIN_STATE_KEY = "login_state_230" + BaseInputConstants.KEY_SUFFIX;

    public static final String GUIDE_KEY = "guide_single_merchant_credit" + BaseInputConstants.KEY_SUFFIX;

    /**
     * All callers share one private preferences file.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("torderel_preferences", Context.MODE_PRIVATE);
    }

}
