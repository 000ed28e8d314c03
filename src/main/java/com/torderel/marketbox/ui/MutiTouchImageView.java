/*
 * An image view that lets one finger drag and two fingers pinch-zoom a bitmap by editing a Matrix
 * and drawing the bitmap through it itself. setImageBitmap keeps the bitmap for onDraw.
 * onTouchEvent picks a mode on each down event and snapshots the current matrix. On every move it
 * rebuilds the matrix from that snapshot plus the gesture so far, then invalidates to redraw.
 * spacing, midPoint and rotation compute two-pointer geometry for the zoom.
 */
package com.torderel.marketbox.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MutiTouchImageView extends ImageView {

    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private Bitmap bitmap;
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private Matrix tempMatrix = new Matrix();
    private float startX, startY;
    private float oldDist;
    private float oldAngle;
    /**
     * 0 means no gesture; the down events set DRAG or ZOOM and any up event clears it.
     */
    private int mode;
    private PointF midPoint;

    protected MutiTouchImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        // 抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0
                , Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        canvas.save();

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                startX = event.getX();
                startY = event.getY();
                // Each move applies its change to this snapshot rather than to matrix, so the
                // change is the total since the down event and does not compound event by event.
                savedMatrix.set(matrix);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = ZOOM;
                oldDist = spacing(event);
                oldAngle = rotation(event);
                midPoint = midPoint(event);
                savedMatrix.set(matrix);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM) {
                    // 缩放

                    tempMatrix.set(savedMatrix);
                    // For example, fingers 100 px apart at the second touch and 150 px apart now
                    // give a scale of 1.5, applied around the midpoint fixed at the second touch.
                    float scale = spacing(event) / oldDist;

                    tempMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    matrix.set(tempMatrix);
                    invalidate();
                } else if (mode == DRAG) {
                    // 拖动

                    tempMatrix.set(savedMatrix);
                    // Offsets are measured from the first touch point; a finger moved from (10,10)
                    // to (40,25) shifts the snapshot by 30 and 15.
                    float offsetX = event.getX() - startX;
                    float offsetY = event.getY() - startY;

                    tempMatrix.postTranslate(offsetX, offsetY);
                    matrix.set(tempMatrix);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so later moves are ignored until the next
                // down event.
                mode = 0;
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 求两点距离
     */
    public float spacing(MotionEvent event) {
        // Needs at least two pointers; pointers at (0,0) and (3,4) are 5 apart.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * 求出两点中间位置
     */
    @SuppressLint("FloatMath")
    public PointF midPoint(MotionEvent event) {
        // Pointers at (100,200) and (300,400) give (200,300).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }

    /**
     * 求两点的角度
     */
    public float rotation(MotionEvent event) {
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        // The arguments are x then y, so the angle is measured from the vertical axis: dx 1 and dy
        // 1 give about 0.785 radians.
        double radians = Math.atan2(delta_x, delta_y);
        return (float) radians;
    }
}
