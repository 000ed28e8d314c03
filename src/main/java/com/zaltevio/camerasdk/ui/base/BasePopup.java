package com.zaltevio.camerasdk.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame the camera's setting pop-ups are drawn in.
 */
public abstract class BasePopup extends FrameLayout {

    public BasePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
