/*
 * A table whose first row sets the measured size and whose next four rows each hold three buttons.
 * Digit labels 0-9 are shuffled on every layout pass, and one listener can be attached to all
 * twelve buttons.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShuffleNumericKeyboard extends TableLayout {
	private int cellWidth;
	private int cellHeight;

	private int childWidth;
	private int childHeight;

	private int totalWidth;
	private int totalHeight;

	private View buttons[] = new View[12];

	public ShuffleNumericKeyboard(Context context) {
		super(context);
	}

	public ShuffleNumericKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		View firstChild = getChildAt(0);

		// Measuring with 0, 0 (UNSPECIFIED) gives the first row's natural size. The total is one
		// cell wide and four cells high.
		firstChild.measure(0, 0);

		childWidth = firstChild.getMeasuredWidth();
		childHeight = firstChild.getMeasuredHeight();

		cellWidth = childWidth;
		cellHeight = childHeight;

		totalWidth = cellWidth * 1;
		totalHeight = cellHeight * 4;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec),
				resolveSize(totalHeight, heightMeasureSpec));
	}

	
	public View getButton(int i)
	{
		// Row 0 is skipped. Button i sits in row 1 + i/3, column i%3, so i=10 is row 4, column 1.
		int r = i / 3;
		int c =  i % 3;
		return ((TableRow)getChildAt(1 + r)).getChildAt(c);
	}

	@Override
	protected void onLayout(boolean changed, int gleft, int gtop, int gright, int gbottom)
	{
		// The labels are reshuffled on each layout pass, so the digit order can change whenever
		// the view is laid out again.
		for (int i = 0; i < 12; i++)
			buttons[i] = (Button) getButton(i);

		List<Integer>digits = new ArrayList<Integer>();
		int j= 0,k = 0;

		// generate sequence for numerical value
		for (int i = 0; i < 10; i++)
		{
			digits.add(i);
		}
		
		// random shuffle it
		Collections.shuffle(digits);

		j =0;
		for (int row = 1; row <= 4; row++)
		{
			for (int i = 0; i < 3; i++)
			{
				// Slots 9 and 11 keep their own text. Slot 10 takes the tenth digit, so the digits
				// fill slots 0-8 and 10.
				switch (j) {
				case 9:
					break;
				case 10:
					k = digits.get(9);
					((Button) (buttons[j])).setText("" + k);
					break;
				case 11:
					break;
				default:
					k =  digits.get(j);
					((Button) (buttons[j])).setText("" + k);
					break;
				}
				j++;				
			}
		}
		super.onLayout(changed,gleft,gtop,gright,gbottom);
	}

	public void	setVisibility(int visibility) {
		// The superclass is called only when the visibility actually changes.
		if(getVisibility()!=visibility){
			super.setVisibility(visibility);
		}
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		// The same listener goes on all twelve buttons, including the two slots that show no
		// digit.
		View [] buttonViews = new View[12];
		for (int i = 0; i < 12; i++) {
			buttonViews[i] = getButton(i);
			buttonViews[i].setOnClickListener(listener);
		}

	}
}
