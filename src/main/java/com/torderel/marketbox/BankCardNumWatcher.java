/*
 * Watches the card number field of CardNumActivity. It caps the raw text at 37 characters and
 * keeps the cursor inside the shortened text. It resets the activity's format watcher on two kinds
 * of edit and whenever fewer than 3 digits remain. Once 3 or more digits are present, with spaces
 * stripped, it asks the activity to match a bank.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.torderel.marketbox.util.StringUtils;

class BankCardNumWatcher implements TextWatcher {
    final CardNumActivity activity;

    BankCardNumWatcher(CardNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Two kinds of edit reset the format watcher: deleting the single character at index 6, or
        // any change whose new text is exactly 6 characters long.
        if (start == 6 && count == 1 && after == 0) {
            activity.formatWatcher.reset();
        } else if (after == 6) {
            activity.formatWatcher.reset();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText mBankcardNumEt = activity.mBankcardNumEt;
        Editable editable = mBankcardNumEt.getText();
        int INPUT_MAX_LENGTH = 37;
        int len = editable.length();
        // If 40 characters are pasted, only the first 37 are kept, and a cursor at 40 is moved to
        // the new end at 37.
        if (len > INPUT_MAX_LENGTH) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, INPUT_MAX_LENGTH);
            mBankcardNumEt.setText(newStr);
            editable = mBankcardNumEt.getText();
            //新字符串的长度
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }

            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        String cardNum = StringUtils.removeSpaces(s.toString());
        int len = cardNum.length();
        // Spaces are removed before counting, so "622 8" counts as 4 digits and triggers a bank
        // match.
        if (len >= 3) {
            activity.matchBank(cardNum);
        } else {
            activity.formatWatcher.reset();
        }
    }
}
