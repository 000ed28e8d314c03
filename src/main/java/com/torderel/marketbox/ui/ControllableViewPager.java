/*
 * A ViewPager whose touch swiping can be switched off. While the flag is false, both touch hooks
 * return false, so the pager neither drags pages nor takes touches from its children. Only touch
 * handling is gated by these overrides.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ControllableViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public ControllableViewPager(Context context) {
        super(context);
    }

    public ControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    /**
     * Writes the same flag as setSwipeEnabled, so both have the same effect.
     */
    public void setPagingEnabled(boolean b) {
        this.pagingEnabled = b;
    }
}
