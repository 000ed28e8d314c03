/*
 * Lazily created singleton holding app-wide settings with built-in defaults. Its only read shown
 * is isEnabled, which Logger checks before writing debug output.
 */
package com.calvonix.config;

import android.annotation.SuppressLint;

@SuppressLint("DefaultLocale")
public class AppConfig {
    private static volatile AppConfig instance;

    boolean loaded = false;

    private boolean ready = true;

    protected String title = "";

    private String account = "";

    private boolean enabled = true;

    private String name = "";

    private String phone = "";

    private String idNumber = "";

    private String channel = "示例";

    private String code = "0001";

    private String version = "1";

    private String typeLabel = "开户(推广)";

    private String address = "";

    private String remark = "";

    private String organization = "";

    private String mac = "";

    private String errorMessage = "网络异常，请重新尝试";

    private boolean checked = false;

    private AppConfig() {
    }

    /**
     * Takes the class lock on every call, not just on first creation, so all callers share one
     * instance.
     */
    public static AppConfig getInstance() {
        synchronized (AppConfig.class) {
            if (instance == null) {
                instance = new AppConfig();
            }
        }
        return instance;
    }

    /**
     * Defaults to true, so Logger output is on unless the flag changes.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
