/*
 * Measures and places each child at full width, child i at x = i × width, and scrolls its own
 * content. A drag moves it directly within the page range; on release the Scroller animates to a
 * page picked by fling velocity or, for a slow release, to the nearest page. computeScroll steps
 * that animation frame by frame. currentPage holds the settled page and is reapplied on every
 * layout.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its children side by side as full-size pages and moves between them by horizontal swipes,
 * settling on one page. The listener hears each page change and the arrival on the last page.
 */
public class PageScrollLayout extends ViewGroup {

    public interface PageChangeListener {
        void onPageSelected(int selectedPage);

        void onLastPage();
    }

    /**
     * Pixels per second, since the velocity is computed over 1000 ms.
     */
    private static final int SNAP_VELOCITY = 600;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private PageChangeListener scrollListener;
    private int currentPage;
    /**
     * Last finger x; onTouchEvent sets it and onInterceptTouchEvent measures drift from it.
     */
    private float lastMotionX;

    public PageScrollLayout(Context context) {
        this(context, null);
    }

    public PageScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void setScrollListener(PageChangeListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(currentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes the gesture from a child once a move drifts more than 10 px from lastMotionX.
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - lastMotionX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running settle so the finger picks up the page where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which scrolls towards later pages.
                int deltaX = (int) (lastMotionX - x);
                lastMotionX = x;
                int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
                // Clamps to the pages: three pages 1000 px wide allow scroll values 0 to 2000.
                int target = Math.max(0, Math.min(maxScroll, getScrollX() + deltaX));
                scrollTo(target, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();
                // A positive velocity means the finger moved right, back to the previous page.
                if (velocityX > SNAP_VELOCITY && currentPage > 0) {
                    snapToPage(currentPage - 1);
                } else if (velocityX < -SNAP_VELOCITY && currentPage < getChildCount() - 1) {
                    snapToPage(currentPage + 1);
                } else {
                    int width = Math.max(1, getWidth());
                    // Nearest page: at width 1000, scroll 1499 gives (1499 + 500) / 1000 = 1 and
                    // scroll 1500 gives 2.
                    snapToPage((getScrollX() + width / 2) / width);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Settles on the given page and tells the listener when the page changed.
     */
    private void snapToPage(int page) {
        // With no children the upper bound is -1 and the lower bound wins, giving page 0.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        int delta = page * getWidth() - getScrollX();
        // Duration in ms equals distance in px, so a 1000 px settle takes one second.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        boolean changed = page != currentPage;
        currentPage = page;
        invalidate();
        if (changed && scrollListener != null) {
            scrollListener.onPageSelected(page);
            if (page == getChildCount() - 1) {
                scrollListener.onLastPage();
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
