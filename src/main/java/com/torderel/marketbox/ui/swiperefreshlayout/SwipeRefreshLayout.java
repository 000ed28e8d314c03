/*
 * Adds a pull up to the support library's pull-down refresh layout and reports both through one
 * SwipeRefreshListener. The constructor takes the library's own refresh callback and turns it into
 * TOP. dispatchTouchEvent watches every gesture before the library does. It reports BOTTOM when
 * the finger lifted more than the touch slop above where it went down, the last child cannot
 * scroll further down, and no refresh is running.
 */
package com.torderel.marketbox.ui.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The support SwipeRefreshLayout (pull down at the top) that also reports a pull up once its
 * list cannot scroll further down, each with its direction.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    private final int touchSlop;
    private SwipeRefreshListener listener;
    /**
     * -1 means no ACTION_DOWN has been seen for the current gesture, which blocks a BOTTOM report.
     */
    private float downY = -1;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Set here once; the overload below only stores the app's listener, so the library's
        // callback stays in place.
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefreshDirection(SwipeRefreshLayoutDirection.TOP);
                }
            }
        });
    }

    public void setOnRefreshListener(SwipeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The last child is taken as the scrolling content whose end is tested.
                View target = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
                // For example, with a 24 px slop, a finger going down at y 500 and up at y 450
                // moved 50 px up, which passes.
                if (downY >= 0 && downY - ev.getY() > touchSlop && target != null
                        && !target.canScrollVertically(1) && !isRefreshing() && listener != null) {
                    // Shows the spinner for the bottom load too; the listener has to call
                    // setRefreshing(false) when its load ends.
                    setRefreshing(true);
                    listener.onRefreshDirection(SwipeRefreshLayoutDirection.BOTTOM);
                }
                downY = -1;
                break;
            default:
                break;
        }
        // Every event still goes to the library, so the pull-down gesture and child scrolling work
        // unchanged.
        return super.dispatchTouchEvent(ev);
    }

    public interface SwipeRefreshListener {

        void onRefreshDirection(SwipeRefreshLayoutDirection direction);
    }
}
