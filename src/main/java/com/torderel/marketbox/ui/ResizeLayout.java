/*
 * A RelativeLayout that forwards each size change, with new and old width and height, to one
 * optional listener. The forwarding happens after the normal size handling.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {

	private OnResizeListener resizeListener;

    public ResizeLayout(Context context) {
        super(context);
    }


    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setOnResizeListener(OnResizeListener l) {
        resizeListener= l;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The listener is optional; without one, only the superclass handling runs.
        if (this.resizeListener != null) {
        	this.resizeListener.onResize(w, h, oldw, oldh);
        }
    }


    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }
}
