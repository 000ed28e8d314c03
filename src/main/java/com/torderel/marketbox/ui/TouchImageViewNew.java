package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Second name of TouchImageView, used by the card number screen's layout.
 */
public class TouchImageViewNew extends TouchImageView {

    public TouchImageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
