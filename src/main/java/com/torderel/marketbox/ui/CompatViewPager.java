/*
 * A ViewPager that decides, per gesture, whether its parent may intercept touches, but only on API
 * levels below 11. It keeps horizontal drags for itself and hands mostly vertical drags back to
 * the parent, using the touch-down point stored in two fields. On newer levels every touch passes
 * to ViewPager unchanged.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CompatViewPager extends ViewPager {
    private float touchStartX;
    private float touchStartY;

    public CompatViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CompatViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (Build.VERSION.SDK_INT < 11) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Claims the gesture at once, so the parent cannot take the first moves before
                    // their direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touchStartX = ev.getX();
                    touchStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = ev.getX();
                    float currentY = ev.getY();
                    float distanceX = currentX - touchStartX;
                    float distanceY = currentY - touchStartY;
                    // Example: down at (100,100), then a move to (130,110) gives 30 > 10, so the
                    // pager keeps the drag. A move to (105,140) gives 5 < 40, so the parent may
                    // scroll. Equal distances count as vertical.
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
