/*
 * A table row that places its children in three equal cells. It records the size its parent offers
 * while measuring, then moves each child into its cell, left to right and at full row height,
 * after the normal TableRow layout.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;

public class KeyboardTableRow extends TableRow {
    private int measuredHeight;
    private int measuredWidth;

    private int cellHeight;
    private int cellWidth;

    public KeyboardTableRow(Context context) {
        super(context);
    }

    public KeyboardTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder, so a width of 301 gives cells of 100 and leaves
        // one pixel unused at the right.
        cellWidth = measuredWidth / 3;
        cellHeight = measuredHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Width 300 gives cells of 100, so child 1 spans 100 to 200; a fourth child would
            // start at 300, past the row's edge.
            v.layout(i * cellWidth, 0, (i + 1) * cellWidth, cellHeight);
        }
    }
}
