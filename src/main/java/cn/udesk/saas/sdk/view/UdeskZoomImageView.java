/*
 * Pinching scales the image matrix within 1x to 4x around the fingers' focus point, and a
 * one-finger drag pans it while zoomed in. The first touch switches the view to matrix scaling,
 * starting from the matrix it already drew with. The scale detector sees every event before the
 * drag code reads it.
 */
package cn.udesk.saas.sdk.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that pinching zooms (1x to 4x) and dragging moves.
 */
public class UdeskZoomImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Running zoom level, kept apart from the matrix so the 1x to 4x limits can be checked.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public UdeskZoomImageView(Context context) {
        this(context, null);
    }

    public UdeskZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The detector's factor is relative to the last event, so the clamp is applied to
                // the product.
                float next = Math.max(1f, Math.min(4f, scale * factor));
                // The factor is recomputed so the matrix reaches the limit exactly: scale 3.5 with
                // factor 1.5 clamps to 4, so the factor becomes 4 / 3.5 ≈ 1.14.
                factor = next / scale;
                scale = next;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Copying the current matrix before switching keeps the first touch from making the image
        // jump.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a one-finger drag while zoomed in pans; at 1x the image stays put.
                if (!scaleDetector.isInProgress() && scale > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // Updated on every move, so each pan step is the distance since the previous
                // event.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
