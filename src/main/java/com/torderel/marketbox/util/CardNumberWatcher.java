/*
 * Regroups the characters of an EditText with spaces as the user types and keeps the cursor after
 * the same digit. beforeTextChanged records the old length and clears the buffer, and
 * onTextChanged copies the new text into the buffer and decides whether to format.
 * afterTextChanged strips and reinserts the spaces, writes the text back and moves the cursor.
 * formatType picks the grouping: 0, 1 and 16 have patterns, and any other value only removes
 * spaces.
 */
package com.torderel.marketbox.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class CardNumberWatcher implements TextWatcher {
	private final EditText editText;

	int lastLength = 0;
	int currentLength = 0;
	boolean needsFormat = false;
	int cursorPos = 0;
	private StringBuffer buffer = new StringBuffer();
	private int formatType;
	private char[] chars;

	public CardNumberWatcher(EditText editText, int type) {
		this.editText = editText;
		this.formatType = type;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		buffer.append(s.toString());

		// Works as a toggle so that the setText in afterTextChanged does not recurse. That nested
		// change arrives while needsFormat is still true, which resets it, so the nested
		// afterTextChanged skips formatting. Texts of three characters or fewer, and edits that
		// keep the length, are left alone.
		if (currentLength != lastLength && currentLength > 3 && !needsFormat) {
			needsFormat = true;

		} else {
			needsFormat = false;
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		lastLength = s.length();
		if (buffer.length() > 0) {
			buffer.delete(0, buffer.length());
		}
	}

	public void afterTextChanged(Editable s) {
		if (needsFormat) {
			cursorPos = editText.getSelectionEnd();// 获取光标位置

			// 移除空格
			for (int i = 0; i < buffer.length();) {
				if (buffer.charAt(i) == ' ') {
					// delete的buffer少了 不用加1
					buffer.deleteCharAt(i);
				} else {
					i++;
				}
			}

			// Each insert grows the buffer during the loop, so the indices are positions in the
			// spaced result. Type 0 gives groups of four (12345678 becomes 1234 5678), type 1
			// gives 3 and then groups of 4, and type 16 gives 6 and then groups of 4.
			for (int i = 0; i < buffer.length(); i++) {
				if (formatType == 0) {

					// 将空格添加至：4 9 14 19 24 29 34 位
					if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24
							|| i == 29 || i == 34) {
						buffer.insert(i, ' ');
					}
				}
				else if (formatType == 1) {
					// 将空格添加至：3 8 13 位，即3个空格
					if (i == 3 || i == 8 || i == 13) {
						buffer.insert(i, ' ');
					}
				}
				else if (formatType == 16) {
					// 将空格添加至：6 11 16 位，即3个空格
					if (i == 6 || i == 11 || i == 16) {
						buffer.insert(i, ' ');
					}
				}
			}

			// Places the cursor after the same number of non-space characters as before, so it
			// stays after the digit just typed.
			int digitsBefore = 0;
			for (int i = 0; i < cursorPos && i < s.length(); i++) {
				if (s.charAt(i) != ' ') {
					digitsBefore++;
				}
			}
			cursorPos = 0;
			// Example: typing 5 after 1234 gives s=12345 with the cursor at 5, so five digits. In
			// 1234 5 the walk passes four digits, the space and the 5, and ends at 6.
			while (cursorPos < buffer.length() && digitsBefore > 0) {
				if (buffer.charAt(cursorPos) != ' ') {
					digitsBefore--;
				}
				cursorPos++;
			}

			chars = new char[buffer.length()];
			buffer.getChars(0, buffer.length(), chars, 0);
			String str = buffer.toString();
			// The clamp keeps setSelection within the bounds of the new text.
			if (cursorPos > str.length()) {
				cursorPos = str.length();
			} else if (cursorPos < 0) {
				cursorPos = 0;
			}

			editText.setText(str);
			Selection.setSelection(editText.getText(), cursorPos);
			needsFormat = false;
		}

	}
}
