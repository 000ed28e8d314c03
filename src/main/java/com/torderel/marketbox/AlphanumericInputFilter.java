/*
 * Input filter that drops a whole insertion when any of its characters is not a letter or digit.
 */
package com.torderel.marketbox;

import android.text.InputFilter;
import android.text.Spanned;

// 密码格式过滤，大小写字母、数字
class AlphanumericInputFilter implements InputFilter {
	final FindPasswrodActivity findPasswordActivity;

	AlphanumericInputFilter(FindPasswrodActivity activity) {
		findPasswordActivity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			char currentChar = source.charAt(i);
			if (!Character.isLetterOrDigit(currentChar)) {
				// An empty result replaces the entire inserted range, so pasting "ab-c" inserts
				// nothing at all.
				return "";
			}
		}
		// Null keeps the inserted text as typed; Unicode letters pass too, since isLetterOrDigit
		// is not limited to ASCII.
		return null;
	}
}
