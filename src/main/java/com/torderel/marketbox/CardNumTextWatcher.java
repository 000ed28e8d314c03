/*
 * Caps the bank card number field at 37 characters, hides the activity's error tip on certain
 * edits, and asks the activity to match a bank once the normalized number has three characters.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.torderel.marketbox.util.StringUtil;

class CardNumTextWatcher implements TextWatcher {
	final CardNumActivity cardNumActivity;

	CardNumTextWatcher(CardNumActivity activity) {
		cardNumActivity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		EditText mBankcardNumEt = cardNumActivity.mBankcardNumEt;
		Editable editable = mBankcardNumEt.getText();
		int len = editable.length();

		// Text past 37 characters is cut back and the cursor is put back, clamped to the new
		// length, because setText replaces the text and its selection.
		if (len > 37) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();

			// 截取新字符串
			String newStr = str.substring(0, 37);
			// This setText fires the watcher again; that pass sees exactly 37 characters and
			// changes nothing.
			mBankcardNumEt.setText(newStr);
			editable = mBankcardNumEt.getText();

			// 新字符串的长度
			int newLen = editable.length();
			// 旧光标位置超过字符串长度
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
			}
			// 设置新光标所在位置
			Selection.setSelection(editable, selEndIndex);

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		// The tip hides when the single character at index 6 is deleted, or when an edit inserts
		// exactly six characters.
		if ((start == 6 && count == 1 && after == 0) || after == 6) {
			cardNumActivity.formatWatcher.hideWrongTips();
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

		String inputCardNum = StringUtil.normalize(s.toString());

		// After normalizing, "62" only clears the tip, while "622" starts a bank lookup.
		if (inputCardNum.length() >= 3) {
			cardNumActivity.matchBank(inputCardNum);
		} else {
			cardNumActivity.formatWatcher.hideWrongTips();
		}
	}
}
