/*
 * After each edit, removes dashes from the start of the watched text and writes the result back
 * into the same Editable, reusing one buffer across calls.
 */
package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 去掉前8位中的破折号
 */
class DashStrippingWatcher implements TextWatcher {

	final MerchantBusinessInfoActivity activity;
	private StringBuffer buffer;
	String lastText;

	DashStrippingWatcher(MerchantBusinessInfoActivity activity) {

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
		for (int i = 0; i < buffer.length(); i++) {
			// The limit counts characters that are kept, not original positions. For example,
			// "12-34-5678-9" becomes "12345678-9": after two deletions, index 8 holds the dash
			// that follows the eighth digit.
			if (i == 8) {
				break;
			}
			if (buffer.charAt(i) == '-') {
				buffer.deleteCharAt(i);
				// Step back so that the character which slid into position i is checked as well.
				// This handles two dashes in a row.
				i--;
			}
		}
		// s.replace re-enters afterTextChanged. Comparing with the current text stops that second pass
		// from replacing again.
		if (!buffer.toString().equals(s.toString())) {
			lastText = buffer.toString();
			s.replace(0, s.length(), buffer.toString());
		}
	}
}
