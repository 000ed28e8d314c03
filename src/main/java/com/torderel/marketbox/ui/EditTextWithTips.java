/*
 * A LinearLayout subclass whose three constructors each call initView; since initView has an empty
 * body, the view lays out its children exactly as a plain LinearLayout does.
 */
package com.torderel.marketbox.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EditTextWithTips extends LinearLayout {

	public EditTextWithTips(Context context) {
		super(context);
		initView();
	}

	private void initView() {
	}

	public EditTextWithTips(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EditTextWithTips(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
	
	
}
