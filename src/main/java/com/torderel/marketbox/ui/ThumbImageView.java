/*
 * An ImageView that paints a status overlay over its image. State 0 adds nothing, 1 adds the
 * pic_warning bitmap in the bottom-right corner, and 2 dims the view with half-transparent black
 * and adds the pic_right bitmap there. setState stores the state and triggers a redraw, and the
 * two bitmaps are decoded once and shared by every instance.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torderel.marketbox.R;

public class ThumbImageView extends ImageView {
    /**
     * Only its length (3) is used, as the upper bound in setState.
     */
    private int[] states = {1, 2, 3};
    private int state = 0;

    private int padding = 4;
    private Paint paint;
    /**
     * Static so each resource is decoded once, by the first instance, and reused by all later
     * ones.
     */
    private static Bitmap remindBitmap;
    private static Bitmap rightBitmap;

    public ThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setTextSize(24);
        if (remindBitmap == null) {
            remindBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_warning);
        }
        if (rightBitmap == null) {
            rightBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_right);
        }
    }

    public int getmState() {
        return state;
    }

    public void setState(int state) {
        // Values of 3 or more become 0; postInvalidate schedules onDraw and may be called from any
        // thread.
        this.state = state < 0 ? 0 : state;
        this.state = state < states.length ? state : 0;
        postInvalidate();
    }

    public void setDefault() {
    }

    /**
     * Fills the view area inset by padding (4 px) on every side.
     */
    private void drawBackground(Canvas canvas, Paint paint) {
        canvas.drawRect(padding, padding, getWidth() - padding, getHeight() - padding, paint);
    }

    /**
     * Places the bitmap in the bottom-right corner, padding px from both edges; for a 100 px wide
     * view and a 20 px bitmap, x = 100 - (20 + 4) = 76.
     */
    private void drawIcon(Canvas canvas, Paint paint, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, getWidth() - (bitmap.getWidth() + padding), getHeight() - (bitmap.getHeight() + padding), paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);

        // One Paint is reused, so each branch sets its colour before drawing; alpha ff draws the
        // bitmaps fully opaque. States other than 0, 1 and 2 add nothing over the image.
        if (state == 1) {
            paint.setColor(Color.parseColor("#00000000"));
            drawBackground(canvas, paint);
            paint.setColor(Color.parseColor("#ff000000"));
            drawIcon(canvas, paint, remindBitmap);
        } else if (state == 0) {
            paint.setColor(Color.parseColor("#00000000"));
            drawBackground(canvas, paint);
        } else if (state == 2) {
            // Alpha 7f is about half opacity, which dims the image beneath.
            paint.setColor(Color.parseColor("#7f000000"));
            drawBackground(canvas, paint);
            paint.setColor(Color.parseColor("#ff000000"));
            drawIcon(canvas, paint, rightBitmap);
        }
    }
}
