/*
 * Turns touch events on a TouchImageView into one-finger panning of its image matrix and click
 * detection. Every event goes to the scale detector first. If a fling detector exists and consumes
 * the event, nothing else runs; otherwise the gesture detector sees it, and the view's mode, last
 * and startTouch fields track the drag. The matrix is then reapplied and the view redrawn.
 */
package com.torderel.marketbox.ui;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchImageViewTouchListener implements View.OnTouchListener {
    final TouchImageView imageView;

    TouchImageViewTouchListener(TouchImageView touchImageView) {
        this.imageView=touchImageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        imageView.scaleDetector.onTouchEvent(event);
        if (imageView.flingDetector == null || !imageView.flingDetector.onTouchEvent(event)) {
            imageView.gestureDetector.onTouchEvent(event);
            PointF curr = new PointF(event.getX(), event.getY());

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    imageView.last.set(curr);
                    imageView.startTouch.set(imageView.last);//记录Action_Down
                    imageView.mode = TouchImageView.DRAG;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves pan only in DRAG mode, and ACTION_POINTER_UP sets NONE. After a second
                    // finger lifts, the image therefore stays still until the next ACTION_DOWN.
                    if (imageView.mode == TouchImageView.DRAG) {
                        float deltaX = curr.x - imageView.last.x;
                        float deltaY = curr.y - imageView.last.y;
                        // Each raw delta is passed to computeDragTranslation along with the view
                        // size and the zoomed content size. fixTrans runs after postTranslate, so
                        // it sees the already-moved matrix.
                        deltaX = imageView.computeDragTranslation(deltaX, imageView.viewWidth,
                                imageView.contentWidth * imageView.currentZoom);
                        deltaY = imageView.computeDragTranslation(deltaY, imageView.viewHeight,
                                imageView.contentHeight * imageView.currentZoom);
                        imageView.matrix.postTranslate(deltaX, deltaY);
                        imageView.fixTrans();
                        imageView.last.set(curr.x, curr.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    imageView.mode = TouchImageView.NONE;
                    // The distance is measured from startTouch rather than last, so a drag that
                    // ends near where it began still counts as a click. For example, offsets of
                    // 2.7 px and 1.2 px truncate to 2 and 1, both below 3.
                    int xDiff = (int) Math.abs(curr.x - imageView.startTouch.x);
                    int yDiff = (int) Math.abs(curr.y - imageView.startTouch.y);
                    // a tap that barely moved counts as a click
                    if (xDiff < 3 && yDiff < 3) {
                        imageView.performClick();
                    }
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    imageView.mode = TouchImageView.NONE;
                    break;
            }

            imageView.setImageMatrix(imageView.matrix);
            imageView.invalidate();
        }

        return true; // indicate event was handled
    }

}
