package com.torderel.marketbox;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that rejects the input unless it consists only of letters and digits.
 */
class FindPasswordInputFilter implements InputFilter {
    private final FindPasswrodActivity activity;

    FindPasswordInputFilter(FindPasswrodActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning null keeps the edit, and returning "" drops the whole inserted text, so pasting
     * "ab-1" inserts nothing. Non-ASCII letters also pass.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = null;
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))) {
                result = "";
                break;
            }
        }
        return result;
    }
}
