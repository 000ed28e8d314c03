/*
 * A MaterialInfoEditText subtype that adds no behaviour; both constructors pass straight to the
 * parent's matching constructor.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;

public class RefusedEditText extends MaterialInfoEditText {
    public RefusedEditText(Context context) {
        super(context);
    }

    public RefusedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
