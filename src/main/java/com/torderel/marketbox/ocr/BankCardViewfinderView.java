/*
 * Draws a scan overlay whose card band is fixed once, in the constructor, from the screen size
 * passed in rather than from the view's own size. The four edge setters only store a flag and ask
 * for a redraw, so the engine's edge results can be passed in from any thread. onDraw then paints
 * the dimmed margins around the band and one strip along each band edge, green or white by its
 * flag.
 */
package com.torderel.marketbox.ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 银行卡扫描取景框: dims the screen outside the card band that BankCardOcrActivity gives the
 * engine as its ROI, and marks each card edge the engine has found (1) in green.
 */
public class BankCardViewfinderView extends View {

    /**
     * Shared by onDraw and drawEdge; drawEdge leaves its colour changed, so onDraw sets the dim
     * colour again at the start of each frame.
     */
    private final Paint paint = new Paint();
    private final Rect frame;
    /**
     * Edge flags from the engine: only 1 counts as found, and any other value, including the
     * default 0, draws the edge white.
     */
    private int leftLine;
    private int topLine;
    private int rightLine;
    private int bottomLine;

    public BankCardViewfinderView(Context context, int screenWidth, int screenHeight) {
        this(context, screenWidth, screenHeight, false);
    }

    /**
     * The band runs from height/10 to 9/10 of the height (height/5 to 4/5 on 4:3 screens), is
     * 1.58577 times as wide as it is high and centred, as in BankCardOcrActivity.setupPreview.
     */
    public BankCardViewfinderView(Context context, int screenWidth, int screenHeight, boolean isPortrait) {
        super(context);
        int top = isPortrait ? screenHeight / 5 : screenHeight / 10;
        // Landscape 1920×1080: top 108, band height 864, width (int)(1.58577 × 864) = 1370, left
        // 275, so the band is (275, 108, 1645, 972).
        int width = (int) (1.58577 * (screenHeight - 2 * top));
        int left = (screenWidth - width) / 2;
        frame = new Rect(left, top, screenWidth - left, screenHeight - top);
    }

    public void setLeftLine(int leftLine) {
        this.leftLine = leftLine;
        postInvalidate();
    }

    public void setTopLine(int topLine) {
        this.topLine = topLine;
        postInvalidate();
    }

    public void setRightLine(int rightLine) {
        this.rightLine = rightLine;
        postInvalidate();
    }

    public void setBottomLine(int bottomLine) {
        this.bottomLine = bottomLine;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        // Strip thickness grows with the band and never drops below 4 px; an 864 px high band
        // gives 864 / 60 = 14.
        int stroke = Math.max(4, frame.height() / 60);
        drawEdge(canvas, leftLine, frame.left, frame.top, frame.left + stroke, frame.bottom);
        drawEdge(canvas, topLine, frame.left, frame.top, frame.right, frame.top + stroke);
        drawEdge(canvas, rightLine, frame.right - stroke, frame.top, frame.right, frame.bottom);
        drawEdge(canvas, bottomLine, frame.left, frame.bottom - stroke, frame.right, frame.bottom);
    }

    private void drawEdge(Canvas canvas, int found, int left, int top, int right, int bottom) {
        paint.setColor(found == 1 ? Color.GREEN : Color.WHITE);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
