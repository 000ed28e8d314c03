/*
 * A compound title view that inflates a layout holding a main and a sub title TextView into itself
 * and fills them from the mainTitle and subTitle XML attributes. Callers can replace either text
 * later. Every constructor stores the context, and the attrs when given, before calling initView,
 * because initView reads them. The setters rely on the two views that initView looked up.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.marketbox.R;

public class MainTitleBoard extends RelativeLayout {

    private Context context;
    private AttributeSet attrs;
    private int styleAttr;

    private TextView mainTitleView;
    private TextView subTitleView;

    public MainTitleBoard(Context context) {
        super(context);
        this.context = context;
        // initView reads context and attrs, so the fields must be assigned before this call.
        initView();
    }

    public MainTitleBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public MainTitleBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = defStyle;
        initView();
    }

    private void initView() {
        // With the one-argument constructor attrs is null, so both reads give null and the main
        // title starts empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainTitleBoard);
        String mainTitleValue = typedArray.getString(R.styleable.MainTitleBoard_mainTitle);
        String subTitleValue = typedArray.getString(R.styleable.MainTitleBoard_subTitle);
        typedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated layout under this view and returns this view
        // itself, so the lookups below search its children.
        View rootView = inflater.inflate(R.layout.board_main_title, this);

        mainTitleView = (TextView) rootView.findViewById(R.id.main_title_tv);
        mainTitleView.setText(mainTitleValue);

        subTitleView = (TextView) rootView.findViewById(R.id.sub_title_tv);
        // The subtitle is forced visible only when the attribute was given; otherwise it keeps
        // whatever visibility the layout declares.
        if (subTitleValue != null) {
            subTitleView.setText(subTitleValue);
            subTitleView.setVisibility(VISIBLE);
        }
    }

    public void setMainText(int textId) {
        mainTitleView.setText(textId);
    }

    public void setMainText(String mainText) {
        mainTitleView.setText(mainText);
    }

    public void setSubText(String subText) {
        // A null or empty string clears the subtitle and hides it with GONE, so it takes no space;
        // any other text shows it.
        if (TextUtils.isEmpty(subText)) {
            subTitleView.setText("");
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setText(subText);
            subTitleView.setVisibility(VISIBLE);
        }
    }

    public void setSubText(int textId) {
        // 0 is never a valid resource id, so it serves as the signal to clear and hide the
        // subtitle, like the empty string in the String overload.
        if (textId == 0) {
            subTitleView.setText("");
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setText(textId);
            subTitleView.setVisibility(VISIBLE);
        }
    }

}
