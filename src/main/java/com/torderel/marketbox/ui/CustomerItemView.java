/*
 * A RelativeLayout subclass with no behavior of its own. Every constructor calls init with its
 * attrs and style, passing null and 0 from the code-only constructor, and init does nothing.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomerItemView extends RelativeLayout {

    public CustomerItemView(Context context) {
        super(context);
        init(null, 0);
    }

    public CustomerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
    }

}
