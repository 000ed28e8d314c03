/*
 * AlertDialog that keeps its context so button labels can be given as string resource IDs; the
 * message and title overrides just forward to AlertDialog.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class ResourceButtonDialog extends AlertDialog {
	/**
	 * Used only to resolve button label resources.
	 */
	private Context context;

	public ResourceButtonDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ResourceButtonDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	public void setMessage(CharSequence msg) {
		super.setMessage(msg);
	}

	@Override
	public void setTitle(CharSequence tip) {
		super.setTitle(tip);
	}

	/**
	 * Setting the positive or negative button again replaces the earlier button of that kind.
	 */
	public void setPositiveButtonRes(int textId, DialogInterface.OnClickListener listener) {
		super.setButton(BUTTON_POSITIVE, context.getString(textId), listener);
	}

	public void setNegativeButtonRes(int textId, DialogInterface.OnClickListener listener) {
		super.setButton(BUTTON_NEGATIVE, context.getString(textId), listener);
	}
}
