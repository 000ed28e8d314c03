package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.marketbox.R;

/**
 * One tab of the main screen's bottom bar: an icon over the tab's name. Its selected state
 * (setSelected) reaches both children, so selector drawables and colours follow it.
 */
public class BottomTabView extends LinearLayout {

    private ImageView iconView;
    private TextView nameView;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.iv_tab_icon);
        nameView = (TextView) findViewById(R.id.tv_tab_name);
    }

    public void setIconRes(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTypeName(int resId) {
        nameView.setText(resId);
    }
}
