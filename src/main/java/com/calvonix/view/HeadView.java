/*
 * Title bar that inflates a layout found by name through ResourceFinder and wires its back icon to
 * finish the hosting activity. The title comes from the midtext XML attribute, or later from
 * setMidText.
 */
package com.calvonix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvonix.activity.R;
import com.calvonix.util.ResourceFinder;

public class HeadView extends LinearLayout {
	private ResourceFinder resources;
	private ViewGroup rootView;
	private ImageView backButton;
	private TextView titleView;

	public HeadView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		
		resources = ResourceFinder.getInstance(context);
		
		// The layout is inflated with no parent and then added as a child, so the layout params on
		// its root are not applied.
		rootView = (ViewGroup)LayoutInflater.from(context).inflate(resources.getLayoutResId("zt_open_headview"), null);
		backButton = (ImageView) rootView.findViewById(resources.getIdResId("iv_back"));
		titleView = (TextView) rootView.findViewById(resources.getIdResId("tv_headerView"));

		backButton.setOnClickListener(new FinishClickListener(this, context));
		this.addView(rootView);

		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.zt_open_headview_attrs);
		if (arr.hasValue(R.styleable.zt_open_headview_attrs_midtext)) {
			titleView.setText(arr.getText(R.styleable.zt_open_headview_attrs_midtext));
			// When the title equals this one fixed string, the back button is hidden.
			if(titleView.getText().toString().equals("认证完成"))
			{
				backButton.setVisibility(View.GONE);
			}
		}
		arr.recycle();
	}
	
	public void setMidText(String text)
	{
		// Null or empty text is ignored, so the previous title stays.
		if(!TextUtils.isEmpty(text))
		{
			titleView.setText(text);
		}
	}
}
