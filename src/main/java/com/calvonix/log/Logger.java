/*
 * Writes Android debug logs only when AppConfig.isEnabled is true, adding a fixed arrow suffix to
 * the tag.
 */
package com.calvonix.log;

import android.util.Log;

import com.calvonix.config.AppConfig;

public class Logger {

	public static void debug(String name, String content) 
	{ 
		if (AppConfig.getInstance().isEnabled()) {
			Log.d(new StringBuilder(String.valueOf(name)).append("----->")
                    .toString(), content);
		}
	}
}
