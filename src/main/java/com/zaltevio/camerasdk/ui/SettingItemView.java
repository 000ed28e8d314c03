package com.zaltevio.camerasdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One item of the camera settings panel: shows the label of the setting's current value.
 */
public class SettingItemView extends TextView {

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(CharSequence label) {
        setText(label);
    }

    /** Shows the value's icon in the given view. */
    public void setIcon(ImageView iconView, int iconId) {
        if (iconView != null) {
            iconView.setImageResource(iconId);
        }
    }
}
