/*
 * Caps an EditText's content: after each change it checks the length, and past 200 characters it
 * cuts the overflow around the cursor, writes the trimmed text back into the view and puts the
 * cursor where the cut began.
 */
package com.torderel.marketbox.mymerchant;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.torderel.marketbox.R;

/**  监听 EditText 输入字数, 限制最大输入量 */
class LengthLimitWatcher implements TextWatcher {
    /**
     * Caps input at 200 characters. When over the limit, it shows a toast and deletes the
     * excess characters before the cursor.
     */
    private CharSequence previousText;
    private int selectionStart;
    private int selectionEnd;
    final MaterialInfoModifyActivity activity;
    final EditText editText;
    final Context context;
    private boolean active;

    LengthLimitWatcher(MaterialInfoModifyActivity activity, EditText editText, Context context) {
        this.activity = activity;
        this.editText = editText;
        this.context = context;
        active = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        if (previousText.length() > 200) {
            Toast.makeText(context, R.string.edit_content_limit, Toast.LENGTH_SHORT).show();
            int excess = previousText.length() - 200;
            // Example: 205 characters with the cursor at 150 gives excess 5, deleteEnd 150 and
            // deleteStart 145, so the five characters before the cursor go; with the cursor at 3,
            // deleteEnd is 5 and deleteStart 0, so the first five go.
            int deleteEnd = Math.max(selectionEnd, excess);
            int deleteStart = Math.max(0, Math.min(selectionStart, deleteEnd - excess));
            s.delete(deleteStart, deleteEnd);
            final int tempStart = deleteStart;
            // setText fires this watcher again, but at most 200 characters remain, so the branch
            // is skipped and no loop follows.
            editText.setText(s);
            editText.setSelection(tempStart);
        }
    }
}
