/*
 * A ListView that takes the full height of all its items, so it can sit inside a scrolling parent.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView兼容ScrollerView
 */
public class CompatibleScollViewListView extends ListView {


    public CompatibleScollViewListView(Context context) {
        super(context);
    }

    public CompatibleScollViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatibleScollViewListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge limit makes ListView measure every item and sum their heights. The
        // limit is shifted right by two because a MeasureSpec keeps its mode in the top two bits.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
