/*
 * Click listener that dismisses the MessageDialog it holds; MessageDialog attaches it to its right
 * button.
 */
package com.calvonix.view;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final MessageDialog dialog;
	DialogDismissListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
