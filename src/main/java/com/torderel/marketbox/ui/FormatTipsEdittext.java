/*
 * An edit view built on ClearTextEditView that shows error text in a separate TextView, attached
 * either by view id or directly; setWrongTips then makes that view visible with the given message.
 */
package com.torderel.marketbox.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class FormatTipsEdittext extends ClearTextEditView {

	private Context context;
	private TextView wrongTipsView;

	public FormatTipsEdittext(Context context) {
		super(context);
		this.context = context;
	}

	public FormatTipsEdittext(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public FormatTipsEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Looks the id up in the activity's layout, so the context given to the constructor must be an
	 * Activity or the cast fails.
	 */
	public void setWrongTipsView(int tipsViewId) {
		wrongTipsView = (TextView) ((Activity) context)
				.findViewById(tipsViewId);
	}

	public void setWrongTipsView(TextView textView) {
		wrongTipsView = textView;
	}

	/**
	 * A tips view must have been set first, since wrongTipsView starts null.
	 */
	public void setWrongTips(String str) {
		wrongTipsView.setVisibility(View.VISIBLE);
		wrongTipsView.setText(str);
	}
	
	public void setWrongTips(int strId) {
		wrongTipsView.setVisibility(View.VISIBLE);
		wrongTipsView.setText(strId);
	}
}
