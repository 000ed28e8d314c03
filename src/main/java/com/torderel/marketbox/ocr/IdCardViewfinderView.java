/*
 * Draws the ID-card overlay from the view's current size and the rotation last set, so the card
 * area is worked out again on every frame and follows layout or rotation changes. setDirecttion
 * redraws with invalidate and so belongs on the UI thread, while the four edge setters use
 * postInvalidate and may be fed from the engine's thread. Each frame paints four dimmed margins,
 * then a strip along each card edge coloured by its flag.
 */
package com.torderel.marketbox.ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

/**
 * 身份证扫描取景框: dims the screen outside the card area that IdCardOcrActivity gives the engine
 * as its ROI (0.2 to 0.85 of the long side, 0.41 of it across, centred) and marks each card edge
 * the engine has confirmed (1) in green.
 */
public class IdCardViewfinderView extends View {

    private final Paint paint = new Paint();
    /**
     * Starts at 0, which is Surface.ROTATION_0, so the view draws upright until setDirecttion is
     * called.
     */
    private int direction;
    /**
     * Only 1 marks an edge as confirmed; every other value draws it white.
     */
    private int checkLeftFrame;
    private int checkTopFrame;
    private int checkRightFrame;
    private int checkBottomFrame;

    public IdCardViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The display rotation (Surface.ROTATION_*): at 0 and 180 the long side runs down the screen.
     */
    public void setDirecttion(int direction) {
        this.direction = direction;
        invalidate();
    }

    public void setCheckLeftFrame(int checkLeftFrame) {
        this.checkLeftFrame = checkLeftFrame;
        postInvalidate();
    }

    public void setCheckTopFrame(int checkTopFrame) {
        this.checkTopFrame = checkTopFrame;
        postInvalidate();
    }

    public void setCheckRightFrame(int checkRightFrame) {
        this.checkRightFrame = checkRightFrame;
        postInvalidate();
    }

    public void setCheckBottomFrame(int checkBottomFrame) {
        this.checkBottomFrame = checkBottomFrame;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        boolean upright = direction == Surface.ROTATION_0 || direction == Surface.ROTATION_180;
        int longSide = upright ? height : width;
        int shortSide = upright ? width : height;
        int start = (int) (longSide * 0.2);
        int end = (int) (longSide * 0.85);
        // Upright 1080×1920: the long side 1920 gives start 384, end 1632 and across
        // (int)(0.41004673 × 1920) = 787, centred as 146 to 933; in landscape the same numbers
        // swap axes.
        int across = (int) (0.41004673 * longSide);
        int from = (shortSide - across) / 2;
        int to = (shortSide + across) / 2;
        int left = upright ? from : start;
        int top = upright ? start : from;
        int right = upright ? to : end;
        int bottom = upright ? end : to;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);
        // Thickness follows the smaller screen side and is at least 4 px: 1080 / 120 = 9.
        int stroke = Math.max(4, Math.min(width, height) / 120);
        drawEdge(canvas, checkLeftFrame, left, top, left + stroke, bottom);
        drawEdge(canvas, checkTopFrame, left, top, right, top + stroke);
        drawEdge(canvas, checkRightFrame, right - stroke, top, right, bottom);
        drawEdge(canvas, checkBottomFrame, left, bottom - stroke, right, bottom);
    }

    private void drawEdge(Canvas canvas, int found, int left, int top, int right, int bottom) {
        paint.setColor(found == 1 ? Color.GREEN : Color.WHITE);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
