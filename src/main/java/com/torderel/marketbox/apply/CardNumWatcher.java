/*
 * Supports the card number field as it is typed. The watcher resets the activity's shared
 * formatter on some edits, caps the field at 37 characters, and asks the activity to match a bank
 * once the unformatted number has three or more characters.
 */
package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.torderel.marketbox.util.StringUtil;

class CardNumWatcher implements TextWatcher {
    final CardNumActivity2 activity;

    CardNumWatcher(CardNumActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        // Reset when a single character at index 6 is deleted, or when any edit inserts exactly 6
        // characters.
        if ((start == 6 && count == 1 && after == 0) || after == 6) {
            activity.cardNumFormatter.reset();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        EditText mobileText = activity.cardNumEt;
        Editable editable = mobileText.getText();
        int length = editable.length();
        if (length > 37) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            str = str.substring(0, 37);
            // setText fires this watcher again, but the text is now 37 long, so that nested pass
            // trims nothing.
            mobileText.setText(str);
            editable = mobileText.getText();
            //新字符串的长度
            int newLen = editable.length();
            // A cursor past the new end, for example at 40, moves back to 37.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String cardNum = StringUtil.removeFormatting(s.toString());
        if (cardNum.length() < 3) {
            activity.cardNumFormatter.reset();
        } else {
            activity.matchBank(cardNum);
        }
    }
}
