/*
 * Shows a drawable through an image matrix that onMeasure fits and centers in the view, and lets
 * pinch gestures zoom between 1 and maxZoom times that fit. fixTrans clamps the translation so the
 * image edges stay bounded by the view. onMeasure computes the fitted content size that fixTrans
 * and onScale depend on, so zoom handling expects a measure pass first. Touches go to a separate
 * listener object, and a fling detector exists only after setTouchViewListener. Separately, state
 * picks an overlay drawn on top: a transparent fill or one of two shared bitmaps centered.
 */
package com.torderel.marketbox.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.torderel.marketbox.R;

/**
 * Description : 自定义touchimageview 作用 ： 根据状态切换显示内容
 */
public class TouchImageView extends ImageView {

    /**
     * The transform for the drawable, used because the scale type is MATRIX; onMeasure, onScale
     * and fixTrans all edit it.
     */
    Matrix matrix;

    private int[] states = {1, 2, 3};
    private int state = 0;// 代表状态
    private Paint paint;
    private static Bitmap remindBitmap;
    private static Bitmap rightBitmap;
    Context context;
    private TouchViewListener touchViewListener;

    /**
     * NONE, DRAG or ZOOM; ScaleListener sets ZOOM when a pinch begins.
     */
    int mode = NONE;

    // Last touch point
    PointF last = new PointF();


    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    /**
     * Zoom is relative to the fitted scale from onMeasure: 1 is fitted, and maxZoom is that many
     * times larger.
     */
    float minZoom = 1f, maxZoom = 4f;
    float currentZoom = 1f;


    // Size of the content fitted into the view
    protected float contentWidth, contentHeight;

    // Previous OnMeasure call's width and height
    int prevWidth = 0, prevHeight = 0;

    // Gesture detectors
    GestureDetector flingDetector, gestureDetector;
    ScaleGestureDetector scaleDetector;

    // Measured view size
    int viewWidth, viewHeight;
    /**
     * Scratch buffer for Matrix.getValues, allocated once so fixTrans does not allocate on each
     * call.
     */
    float[] matrixValues;

    // Start touch point
    PointF startTouch = new PointF();

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(8)
    private void init(Context context) {
        super.setClickable(true);
        this.context = context;

        paint = new Paint();
        // Static bitmaps are decoded once and shared by every instance.
        if (rightBitmap == null) {
            rightBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.right);
        }
        if (remindBitmap == null) {
            remindBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.remind);
        }

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context,
                new DoubleTapListener());
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // MATRIX scale type makes ImageView draw the drawable through the image matrix instead of
        // fitting it itself.
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new TouchImageViewTouchListener(this));

    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public class DoubleTapListener extends
            GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Calls resetZoom and redraws; returning false leaves the event unconsumed.
            resetZoom();
            invalidate();
            return false;
        }

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    public void resetZoom() {
    }

    public void setTouchViewListener(TouchViewListener touchViewListener) {
        this.touchViewListener = touchViewListener;
        // The fling detector is created only here, so without a listener there is none.
        flingDetector = new GestureDetector(context, new FlingListener());
    }

    public interface TouchViewListener {
    }


    /**
     * Performs boundary checking and fixes the image matrix if it is necessary.
     */
    void fixTrans() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        // Content size at the current zoom is the fitted size times currentZoom.
        float fixTransX = computeFixTranslation(transX, (float) viewWidth,
                contentWidth * currentZoom);
        float fixTransY = computeFixTranslation(transY, (float) viewHeight,
                contentHeight * currentZoom);

        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /**
     * Returns the shift that brings trans back into the allowed range, or 0 if it is already
     * inside. Content smaller than the view must stay fully inside ([0, view - content]), and
     * larger content must cover the view ([view - content, 0]). Example: view 1080 and content
     * 2160 give [-1080, 0]; trans 50 yields -50, and trans -1200 yields 120.
     */
    float computeFixTranslation(float trans, float viewSize,
                                float contentSize) {
        float minTrans, maxTrans;
        float fixTrans = 0;

        if (contentSize <= viewSize) {
            maxTrans = viewSize - contentSize;
            minTrans = 0;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans) {
            fixTrans = -trans + minTrans;
        } else if (trans > maxTrans) {
            fixTrans = -trans + maxTrans;
        }
        return fixTrans;
    }

    /**
     * Panning is blocked on an axis where the content already fits.
     */
    float computeDragTranslation(float delta, float viewSize, float contentSize) {
        return (contentSize <= viewSize) ? 0 : delta;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Skips refitting when the size is unchanged or not yet known.
        if ((prevWidth == viewWidth && prevHeight == viewHeight)
                || viewWidth == 0 || viewHeight == 0)
            return;
        prevHeight = viewHeight;
        prevWidth = viewWidth;

        // Fit content within view
        if (currentZoom == 1f) {
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() == 0
                    || drawable.getIntrinsicHeight() == 0)
                return;

            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();

            com.orhanobut.logger.Logger.d("bmSize", "bmWidth: " + bmWidth + " bmHeight : " + bmHeight);

            float scaleX = (float) viewWidth / (float) bmWidth;
            float scaleY = (float) viewHeight / (float) bmHeight;
            // The smaller ratio fits the whole drawable. Example: a 1080x1920 view and a 540x540
            // drawable give ratios 2 and about 3.56, so scale 2 and a 1080x1080 image.
            float scale = Math.min(scaleX, scaleY);
            // setScale replaces the whole matrix, discarding any earlier translation.
            matrix.setScale(scale, scale);

            // Center the image
            float redundantYSpace = (float) viewHeight
                    - (scale * (float) bmHeight);
            float redundantXSpace = (float) viewWidth
                    - (scale * (float) bmWidth);
            // Half the leftover space goes on each side to center the image; in the example that
            // is (1920 - 1080) / 2 = 420 above and below and 0 at the sides.
            redundantYSpace /= (float) 2;
            redundantXSpace /= (float) 2;

            matrix.postTranslate(redundantXSpace, redundantYSpace);

            // Equals the scaled drawable size (1080x1080 in the example), which fixTrans and
            // onScale use as the zoom-1 content size.
            contentWidth = viewWidth - 2 * redundantXSpace;
            contentHeight = viewHeight - 2 * redundantYSpace;
            setImageMatrix(matrix);
        }
        fixTrans();
    }

    private void drawCenteredBitmap(Canvas canvas, Paint paint, Bitmap bitmap) {
        // Offsets use integer division, so centering rounds to whole pixels.
        canvas.drawBitmap(bitmap,
                getWidth() / 2 - bitmap.getWidth() / 2,
                (getHeight() - bitmap.getHeight()) / 2, paint);
    }

    public void setState(int state) {
        // Values of 3 or more become 0; postInvalidate schedules a redraw and may be called from
        // any thread.
        this.state = state < 0 ? 0 : state;
        this.state = state < states.length ? state : 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);

        // State 0 fills the view with fully transparent colour, states 1 and 2 draw one of the
        // shared bitmaps centered and opaque through the ff alpha, and other values draw nothing
        // extra.
        if (state == 0) {
            paint.setColor(Color.parseColor("#00000000"));
            drawBackground(canvas, paint);
        } else if (state == 2) {
            paint.setColor(Color.parseColor("#ff000000"));
            drawCenteredBitmap(canvas, paint, rightBitmap);
        } else if (state == 1) {
            paint.setColor(Color.parseColor("#ff000000"));
            drawCenteredBitmap(canvas, paint, remindBitmap);
        }
    }

    private void drawBackground(Canvas canvas, Paint paint) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @TargetApi(8)
    private class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float origScale = currentZoom;
            // Clamps the accumulated zoom to [minZoom, maxZoom] and rescales the step so the
            // matrix ends at the clamped zoom. Example: zoom 3.5 and factor 1.2 give 4.2, clamped
            // to 4, so the factor becomes 4 / 3.5, about 1.14.
            currentZoom *= scaleFactor;
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                scaleFactor = maxZoom / origScale;
            } else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                scaleFactor = minZoom / origScale;
            }

            // While the zoomed content still fits in either dimension, it scales about the view
            // center (integer halves of the size). Once it overflows both, it scales about the
            // gesture focus.
            if (contentWidth * currentZoom <= viewWidth
                    || contentHeight * currentZoom <= viewHeight)
                matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2,
                        viewHeight / 2);
            else
                matrix.postScale(scaleFactor, scaleFactor,
                        detector.getFocusX(), detector.getFocusY());

            // Clamping after each step keeps the edges bounded at the new scale.
            fixTrans();
            return true;
        }
    }

    private class FlingListener extends
            GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // True only with a listener set, one pointer, zoom at most 1, and more than 180 px of
            // horizontal travel in either direction with nonzero horizontal velocity.
            return touchViewListener != null
                    && e1.getPointerCount() == 1
                    && currentZoom <= 1
                    && ((e1.getX() - e2.getX() > 180 && Math.abs(velocityX) > 0) || (e2
                    .getX() - e1.getX() > 180 && Math.abs(velocityX) > 0));
        }
    }
}
