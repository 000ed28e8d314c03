/*
 * A TextView that keeps its marquee scrolling by always reporting focus, and that pads text so one
 * copy scrolls off before the repeat arrives.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarqueeText(String text) {
        //设置字符串长度，使起始显示完字符串后，与循环显示第二遍之间的字符串长度接近于整个控件的长度
        text = "                                                                 "
                + text + "                                                                 "
                + text;
        // The result is a run of spaces, the text, another run of spaces, then the text again.
        super.setText(text);
    }

    //此处之意为使焦点非空，这样将会持续显示Marquee
    @Override
    public boolean isFocused() {
        // TextView runs a marquee only on a focused or selected view, so returning true keeps it
        // running even while another view holds focus.
        return true;
    }
}
