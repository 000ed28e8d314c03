/*
 * A ViewPager with a scrollable flag, true by default, that turns off paging by touch when
 * cleared.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private boolean scrollable = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When not scrollable, the touch is left unconsumed. Together with the intercept below,
        // this lets children of the pages still receive it.
        return !scrollable ? false : super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollable ? false : super.onInterceptTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
