/*
 * Image view that takes one dimension from its measure spec and derives the other from an aspect
 * ratio. The two-argument constructor reads the ratio and the preferred side from the
 * AutoRatioImageView styleable attributes. Without a ratio, onMeasure uses the drawable's
 * intrinsic proportions.
 */
package com.calvonix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.calvonix.activity.R;

public class AutoRatioImageview extends ImageView {
	/**
	 * Height divided by width; a negative value means no ratio was set.
	 */
	private float ratio = -1;
	private int mode = 0; // 0：按宽度计算高度，1：按高度计算宽度

	public AutoRatioImageview(Context context) {
		super(context);
	}

	@SuppressLint("Recycle")
	public AutoRatioImageview(Context context, AttributeSet atts) {
		super(context, atts);
		TypedArray typedArray = context.obtainStyledAttributes(atts, R.styleable.AutoRatioImageView);
		if (typedArray != null) {
			ratio = typedArray.getFloat(R.styleable.AutoRatioImageView_ratio, -1);
			mode = typedArray.getInt(R.styleable.AutoRatioImageView_prefer, 0);
			typedArray.recycle();
		}
	}

	/**
	 * This constructor reads no attributes, so ratio stays -1 and mode stays 0.
	 */
	public AutoRatioImageview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

		if (ratio < 0) // 没有设置比例
		{
			if(getDrawable()==null)
			{
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return ;
			}
			
			int width = getDrawable().getIntrinsicWidth();
			int height = getDrawable().getIntrinsicHeight();
			
			if (mode == 0) {
				// For example, a 400x300 drawable at width 800 gives a height of 800*300/400 =
				// 600, truncated by integer division.
				setMeasuredDimension(widthSize, widthSize * height / width);
			} else {
				setMeasuredDimension(heightSize * width / height, heightSize);
			}

		} else { // 已经设置比例
			if (mode == 0) {
				// For example, ratio 0.75 at width 800 gives height 600; in mode 1, height 600
				// gives width 600/0.75 = 800.
				setMeasuredDimension(widthSize, (int) (widthSize * ratio));
			} else {
				setMeasuredDimension((int) (heightSize / ratio), heightSize);
			}
		}
	}
}
