/*
 * A plain view that hands its drawing to a PaintCoverCallback, passing the current position as the
 * step. setCurrentPosition stores the step and requests a redraw, and onDraw then passes the step
 * to the callback; without a callback nothing beyond the base view is drawn.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Function: 拍照覆盖部分控件
 */

public class PhotoSurfaceView extends View {

    private PaintCoverCallback paintCover;

    public PhotoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmPaintCover(PaintCoverCallback paintCover) {
        this.paintCover = paintCover;
    }
    
    private int currentPosition = 0;
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // postInvalidate lets this setter be called from threads other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(paintCover != null) {
            paintCover.onPaintCover(canvas, currentPosition);
        }
    }
    
    public interface PaintCoverCallback {
        public void onPaintCover(Canvas canvas, int step);
    }
}
