/*
 * A three-label row in a RelativeLayout, configured from XML attributes. The constructor reads
 * text, colors, the middle label's margin and the right label's visibility into fields, then
 * recycles the TypedArray. setupViews then inflates the row into this view, binds the labels
 * through ButterKnife and applies those values. After construction the fields are not consulted
 * again. Every setter and getter goes straight to a label, and the TextView accessors let callers
 * make other changes.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.R;

/**
 * Three-label row. Getters read the current label text, so they reflect the setters. The right
 * label stays hidden unless itemRightVisible or setRightTextVisible shows it.
 */
public class CommonItemView extends RelativeLayout {

    /**
     * These values hold attributes only until setupViews applies them; null text leaves a label
     * empty.
     */
    private String leftText, middleText, rightText;
    private int leftTextColor, middleTextColor, rightTextColor, middleMargin;
    /**
     * Defaults to false, so without the attribute the right label is GONE and takes no space.
     */
    private boolean rightVisible;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Middle-label margin used when itemMiddleMargin is absent, already converted to whole
        // pixels.
        int defaultMargin = getResources().getDimensionPixelSize(R.dimen.common_item_view_middle_default_margin_parent_left);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonItemView, 0, 0);
        leftText = a.getString(R.styleable.CommonItemView_itemLeftText);
        leftTextColor = a.getColor(R.styleable.CommonItemView_itemLeftTextColor, getResources().getColor(R.color.color_my_info_left_text));
        middleMargin = a.getDimensionPixelSize(R.styleable.CommonItemView_itemMiddleMargin, defaultMargin);
        middleText = a.getString(R.styleable.CommonItemView_itemMiddleText);
        middleTextColor = a.getColor(R.styleable.CommonItemView_itemMiddleTextColor, getResources().getColor(R.color.darkgray));
        rightText = a.getString(R.styleable.CommonItemView_itemRightText);
        // getColor yields a single int, so the right label starts with one fixed color taken from
        // this resource, not a state-dependent list.
        rightTextColor = a.getColor(R.styleable.CommonItemView_itemRightTextColor, getResources().getColor(R.color.common_orange_text_color_selector));
        rightVisible = a.getBoolean(R.styleable.CommonItemView_itemRightVisible, false);

        // All values are copied out before recycling, because the array must not be read
        // afterwards.
        a.recycle();

        // Needs the fields filled above, so it runs last.
        setupViews(context);
    }

    @Bind(R.id.tv_item_left)
    TextView mItemLeftTv;

    @Bind(R.id.tv_item_middle)
    TextView mItemMiddleTv;

    @Bind(R.id.tv_item_right)
    TextView mItemRightTv;

    private void setupViews(Context context) {
        // Inflating with this as root adds the layout's views as children and returns this. The
        // bind then fills this view's @Bind fields, and it must come before any label access
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.common_item_view, this);
        ButterKnife.bind(view);

        mItemLeftTv.setText(leftText);
        mItemLeftTv.setTextColor(leftTextColor);

        // Fresh RelativeLayout params replace the ones from the layout file, so the middle label
        // fills the row. Any alignment rules it had there no longer apply, and only middleMargin
        // offsets it from the left.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(middleMargin, 0, 0, 0);

        mItemMiddleTv.setLayoutParams(params);
        mItemMiddleTv.setText(middleText);
        mItemMiddleTv.setTextColor(middleTextColor);

        mItemRightTv.setText(rightText);
        mItemRightTv.setTextColor(rightTextColor);
        // GONE rather than INVISIBLE, so a hidden right label leaves no gap.
        mItemRightTv.setVisibility(rightVisible ? VISIBLE : GONE);
    }

    public void setLeftText(int leftTextId) {
        mItemLeftTv.setText(leftTextId);
    }

    public void setLeftText(String leftText) {
        mItemLeftTv.setText(leftText);
    }

    public void setLeftTextColor(int leftTextColor) {
        mItemLeftTv.setTextColor(leftTextColor);
    }

    public String getLeftText() {
        // toString copies the text as shown now, so later label changes do not alter the returned
        // string.
        return mItemLeftTv.getText().toString();
    }

    public void setMiddleText(int middleTextId) {
        mItemMiddleTv.setText(middleTextId);
    }

    public void setMiddleText(String middleText) {
        mItemMiddleTv.setText(middleText);
    }

    public void setMiddleTextColor(int middleTextColor) {
        mItemMiddleTv.setTextColor(middleTextColor);
    }

    public String getMiddleText() {
        return mItemMiddleTv.getText().toString();
    }

    public void setRightText(int rightTextId) {
        mItemRightTv.setText(rightTextId);
    }

    public void setRightText(String rightText) {
        mItemRightTv.setText(rightText);
    }

    public String getRightText() {
        return mItemRightTv.getText().toString();
    }

    public void setRightTextColor(int rightTextColor) {
        mItemRightTv.setTextColor(rightTextColor);
    }

    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE and passes it straight
     * through.
     */
    public void setRightTextVisible(int visivle) {
        mItemRightTv.setVisibility(visivle);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        mItemRightTv.setOnClickListener(listener);
    }

    /**
     * The Boolean is unboxed, so enable must not be null.
     */
    public void setItemRightTvEnable(Boolean enable) {
        mItemRightTv.setEnabled(enable);
    }

    /**
     * Gives access to the bound TextView itself, for changes the setters do not cover.
     */
    public TextView getItemLeftTv() {
        return mItemLeftTv;
    }

    public TextView getItemMiddleTv() {
        return mItemMiddleTv;
    }

    public TextView getItemRightTv() {
        return mItemRightTv;
    }
}
