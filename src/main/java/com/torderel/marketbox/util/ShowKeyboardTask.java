/*
 * Runnable that focuses a view and then forces the soft keyboard open for it.
 */
package com.torderel.marketbox.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
	final View view;

	ShowKeyboardTask(View view) {
		this.view = view;
	}

	public void run() {
		// showSoftInput acts on the focused view, so focus has to come first.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}
}
