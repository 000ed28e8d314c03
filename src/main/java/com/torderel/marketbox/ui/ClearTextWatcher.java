/*
 * Applies per-mode formatting to the edit text inside a ClearTextEditView after each change.
 * afterTextChanged first refreshes the view's icons, then branches on formatMode. Mode 0 leaves
 * the text alone, 1 limits a decimal amount, 2 reformats a card number and moves the cursor, and 3
 * caps the length through StringUtils. Any exception is logged and not rethrown.
 */
package com.torderel.marketbox.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

class ClearTextWatcher implements TextWatcher {
    final ClearTextEditView view;
    /**
     * Length of the text just before the current change. Mode 2 compares it with the new text to
     * tell typing from deleting when the formatted length stays the same.
     */
    private int textLength;
    ClearTextWatcher(ClearTextEditView view) {
        this.view = view;
    }
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        textLength = s.toString().length();
    }

    public void afterTextChanged(Editable s) {
        try {
            view.updateIcons(s.toString(), view.view.isFocused());
            switch (view.formatMode) {
                case 0: {
                    break;
                }
                case 1: {
                    String changeValue = s.toString();
                    // Editing the Editable inside afterTextChanged makes the watcher run again on
                    // the new text, so each pass trims only one step.
                    if (StringUtils.isNotEmpty(changeValue)) {
                        int idx = changeValue.indexOf(".");
                        // With no dot, or a dot past index 7, the integer part is kept to 7
                        // digits. For example, "123456789.5" has its dot at 9, so delete(7, 9)
                        // leaves "1234567.5".
                        if ((idx < 0) || (idx > 7)) {
                            if (changeValue.length() >= 7) {
                                if (changeValue.contains(".")) {
                                    view.view.getText().delete(7, idx);
                                } else {
                                    view.view.getText().delete(7, changeValue.length());
                                }
                            }
                        } else {
                            // A leading dot becomes "0." with the cursor placed at the end.
                            if (idx == 0) {
                                view.view.setText("0" + changeValue);
                                view.view.setSelection(changeValue.length() + 1);
                            }

                            // Removes one digit past pointType decimals. For example, with
                            // pointType 2, "12.345" has 3 decimals, so delete(5, 6) leaves
                            // "12.34".
                            if ((changeValue.length() - idx - 1) > view.pointType) {
                                view.view.getText().delete(view.pointType + idx + 1, idx + view.pointType + 2);
                            }
                        }

                    }
                    break;
                }
                case 2: {
                    int index = view.view.getSelectionStart();
                    String changeValue = view.view.getText().toString();
                    String editorStr = StringUtils.formatCardNumber(changeValue);
                    // The text is rewritten only when formatting changed it, which stops the
                    // re-entered pass from setting it again.
                    if (StringUtils.isNotEmpty(changeValue) && (!changeValue.equals(editorStr))) {
                        //变化前的文本长度
                        int beforeLength = textLength;
                        view.view.setText(editorStr);
                        // Cursor moves only at multiples of 5, the group stride. For example, a
                        // cursor at 5 moves to 6 when the formatted text got longer, and back to 4
                        // when it got shorter.
                        if (index < editorStr.length()) {
                            if ((index % 5 == 0) && (changeValue.length() < editorStr.length())) {
                                index++;
                            } else if ((index > 0) && (index % 5 == 0) && (changeValue.length() > editorStr.length())) {
                                index--;
                            } else if ((index % 5 == 0) && (changeValue.length() == editorStr.length())) {
                                if (beforeLength < changeValue.length()) {
                                    index++;
                                }
                            }
                            view.view.setSelection(index);
                        } else {
                            // A cursor past the end of the formatted text goes to the end.
                            view.view.setSelection(view.view.getText().toString().length());
                        }
                    }
                    break;
                }
                case 3: {
                    String editorStr = view.view.getText().toString();
                    // Up to 10 characters, not counting spaces, are left untouched.
                    if (TextUtils.isEmpty(editorStr) || StringUtils.removeSpaces(editorStr).length() <= 10) {
                        view.view.setSelection(view.view.getSelectionStart());
                    } else {
                        String result = StringUtils.limitLength(editorStr);
                        if (!editorStr.equals(result)) {
                            view.view.setText(StringUtils.limitLength(result));
                            view.view.setSelection(view.view.getText().toString().length());
                        }
                    }
                    break;
                }

            }
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

}
