/*
 * Dialog built from a style and layout looked up by name through ResourceFinder. It shows a
 * message and a right button that dismisses it, and it cannot be cancelled with back or an outside
 * tap.
 */
package com.calvonix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvonix.util.ResourceFinder;

public class MessageDialog extends Dialog {
	private ResourceFinder resources;
	private TextView messageView;
	private TextView rightButton;

	private TextView titleView;
	private TextView message1View;
	private TextView message2View;

	public MessageDialog(Context context) {
		// The style id must be resolved here because the theme can only be passed to the Dialog
		// constructor.
		super(context, ResourceFinder.getInstance(context).getStyleResId("zt_open_dialogstyle"));
		
		resources = ResourceFinder.getInstance(context);
		setContentView(resources.getLayoutResId("zt_open_dialog"));
		messageView = (TextView) findViewById(resources.getIdResId("tv_dialog_message"));
		message1View = (TextView) findViewById(resources.getIdResId("tv_dialog_message1"));
		message2View = (TextView) findViewById(resources.getIdResId("tv_dialog_message2"));

		rightButton = (TextView) findViewById(resources.getIdResId("tv_dialog_right"));

		titleView = (TextView) findViewById(resources.getIdResId("tv_dialog_title"));
		rightButton.setOnClickListener(new DialogDismissListener(this));

		setCancelable(false);
		dismiss();
	}

	/**
	 * 设置内容
	 */
	public void setMessage(String message) {
		// A null or empty message leaves the current text unchanged.
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
	}

	/**
	 * A caller that sets its own click listener on this button replaces the listener that
	 * dismisses the dialog.
	 */
	public TextView getRightButton() {
		return rightButton;
	}

}
