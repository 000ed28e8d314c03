/*
 * Removes hyphens from the leading part of an editable field in the business-info activity after
 * each edit. The cleaned text is written back into the same Editable.
 */
package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.TextWatcher;

class HyphenStripWatcher implements TextWatcher {
    /**
     * Scratch buffer that is reset on every call and holds the text being cleaned.
     */
    private StringBuffer buffer;
    /**
     * Holds the last cleaned text that was written back into the field.
     */
    String lastText;
    final MerchantBusinessInfoActivity activity;

    HyphenStripWatcher(MerchantBusinessInfoActivity activity) {
        super();
        this.activity = activity;
        buffer = new StringBuffer();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        buffer.setLength(0);
        buffer.append(s.toString());
        // 去掉前8位中的'-'
        for (int i = 0; i < buffer.length() && i != 8; i++) {
            // Only indexes 0 to 7 are checked, and deletions shift later characters into that
            // range, so the first eight non-hyphen characters end up hyphen-free; "12-34-5678-9"
            // becomes "12345678-9".
            if (buffer.charAt(i) == '-') {
                buffer.deleteCharAt(i);
                // Steps back so that the character shifted into index i by the deletion is also
                // checked; without this step, "1--2" would keep one hyphen.
                i--;
            }
        }
        // Replacing the text fires this watcher again; comparing with the current text stops that second
        // pass from replacing once more.
        if (!buffer.toString().equals(s.toString())) {
            lastText = buffer.toString();
            s.replace(0, s.length(), buffer.toString());
        }
    }

}
