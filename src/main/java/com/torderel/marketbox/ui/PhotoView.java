/*
 * An ImageView whose height is forced to 0.7 of the width it is offered.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Function: 高度为宽度0.7倍的ImageView
 */

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
        // The incoming height spec is ignored and replaced with an exact one. A width spec of 500
        // px yields a height of 350 px, 333 px yields 233 after the int cast truncates 233.1, and
        // a width size of 0 gives a height of 0.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * 0.7), MeasureSpec.EXACTLY));
    }

}
