/*
 * Caps text typed into an EditText at 200 characters. beforeTextChanged keeps the sequence it is
 * given. afterTextChanged checks that sequence's length; over the limit, it shows a limit toast,
 * removes the character left of the cursor, writes the text back and steps the cursor back by one.
 */
package com.torderel.marketbox.mymerchant;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.marketbox.R;

class DescriptionLengthWatcher implements TextWatcher {

    final MaterialInfoModifyActivity activity;
    final EditText editText;
    final Context context;
    private CharSequence lastText;
    private boolean active;
    private int selectionStart, selectionEnd;

    DescriptionLengthWatcher(final MaterialInfoModifyActivity activity, EditText editText, Context context) {
        this.activity = activity;
        this.editText = editText;
        this.context = context;

        active = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();

        if (lastText.length() > 200) {
            Toast toast = Toast.makeText(context, R.string.edit_content_limit, Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
            // Example: the cursor is at 201 after typing, so selectionStart - 1 = 200. The range
            // [200, 201), the character just typed, is deleted, and the cursor is restored to 200
            // after setText.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart - 1;
            editText.setText(s);
            editText.setSelection(tempSelection);
        }
    }
}
