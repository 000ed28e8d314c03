/*
 * Click listener that finishes the context it was given; HeadView attaches it to its back button.
 * The context must be an Activity, or the cast fails.
 */
package com.calvonix.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final HeadView headView;
	final Context context;
	FinishClickListener(HeadView headView, Context context) {
		this.headView = headView;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		((Activity) context).finish();
	}
}
