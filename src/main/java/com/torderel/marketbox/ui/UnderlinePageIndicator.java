/*
 * Draws one filled bar under the current page of a row of equal-width slots. setCurrentItem stores
 * the page and count, shows the bar fully opaque, redraws it, and queues the fade to begin 300 ms
 * later. onDraw splits the view's width evenly by the page count.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An underline under the selected page that can fade out (FadeOutRunnable) after a delay
 * (FadeStartRunnable).
 */
public class UnderlinePageIndicator extends View {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean fades = true;
    /**
     * 25 per step, since 0xFF / 10 is 255 / 10 in integer division.
     */
    int fadeBy = 0xFF / 10;
    final Runnable fadeRunnable = new FadeOutRunnable(this);
    private int pageCount = 1;
    private int currentPage;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF7F00);
    }

    public void setCurrentItem(int page, int count) {
        currentPage = page;
        // A count of 0 or less becomes 1, so onDraw never divides by zero.
        pageCount = Math.max(1, count);
        paint.setAlpha(0xFF);
        invalidate();
        removeCallbacks(fadeRunnable);
        // A fade already under way is stopped, so every page change starts again from full
        // opacity.
        postDelayed(new FadeStartRunnable(this), 300);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 300 px wide view with 3 pages gives 100 px slots, and page 2 spans 200 to
        // 300.
        float pageWidth = (float) getWidth() / pageCount;
        float left = pageWidth * currentPage;
        canvas.drawRect(left, 0, left + pageWidth, getHeight(), paint);
    }
}
