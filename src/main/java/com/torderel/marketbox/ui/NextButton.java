/*
 * A button whose viewEnable flag switches its background between a normal selector and a disabled
 * look; every constructor starts it in the disabled look.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.torderel.marketbox.R;

public class NextButton extends Button {

    public boolean isViewEnable() {
        return viewEnable;
    }

    private boolean viewEnable;

    public NextButton(Context context) {
        super(context);
        setViewEnable(false);

    }

    public NextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewEnable(false);
    }

    public NextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setViewEnable(false);
    }

    /**
     * Only the flag and the background change; the Button's own enabled state is left as it is.
     */
    public void setViewEnable(boolean viewEnable) {
        this.viewEnable = viewEnable;
        if (viewEnable) {
            this.setBackgroundResource(R.drawable.btn_common_selector);
        } else {
            this.setBackgroundResource(R.drawable.btn_common_disable);
        }

    }
}
