package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CircleProgress driven as a plain progress bar: a maximum and the current value.
 */
public class CircleProgressView extends CircleProgress {

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setMax(int max) {
        m_Max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        setMainProgress(progress);
    }
}
