package com.zaltevio.camerasdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds the camera preview and the overlays drawn on it.
 */
public class CameraRootView extends FrameLayout {

    public CameraRootView(Context context) {
        super(context);
    }

    public CameraRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
