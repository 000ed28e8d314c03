/*
 * Watches the card-number field. It resets the format watcher on certain edits, caps the text at
 * 37 characters and starts bank matching once three digits are typed.
 */
package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.torderel.marketbox.util.StringUtils;

class CardNumTextWatcher implements TextWatcher {
    final CardNumActivity2 activity;

    CardNumTextWatcher(CardNumActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Resets when the character at index 6 is deleted on its own, or when an edit inserts
        // exactly 6 characters.
        if ((start == 6 && count == 1 && after == 0) || after == 6) {
            activity.formatWatcher.reset();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 限制输入码
        EditText cardNumEd = activity.cardNumEdit;
        Editable editable = cardNumEd.getText();
        // The setText call fires this watcher again, but the new text is at most 37 characters
        // long, so the second pass does nothing.
        if (editable.length() > 37) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            cardNumEd.setText(editable.toString().substring(0, 37));
            editable = cardNumEd.getText();

            int newLen = editable.length();
            // Keeps the cursor inside the shortened text: a cursor at 40 in a 40-character entry
            // moves to 37.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }

            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Spaces are removed before counting, so "622 1" counts as 4 characters and triggers a
        // match; with fewer than 3, the format watcher is reset instead.
        String cardNum = StringUtils.removeSpaces(editable.toString());
        if (cardNum.length() >= 3) {
            activity.matchBankByCardNum(cardNum);
        } else {
            activity.formatWatcher.reset();
        }
    }
}
