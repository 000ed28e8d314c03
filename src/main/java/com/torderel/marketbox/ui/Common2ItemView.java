/*
 * A two-label horizontal row whose text, colors and right-label offset come from XML attributes.
 * The constructor reads the attributes into fields and recycles the TypedArray. setupViews then
 * inflates the row layout into this view, binds the labels through ButterKnife and applies the
 * stored values. Setters act on the labels directly, while getters return the fields captured at
 * construction.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class Common2ItemView extends LinearLayout {

    /**
     * Read once from the attributes; null when an attribute is absent, which leaves that label
     * empty.
     */
    private String leftText, rightText;
    /**
     * Colors are ARGB ints, and leftMargin is already in whole pixels.
     */
    private int leftTextColor, rightTextColor, leftMargin;

    public Common2ItemView(Context context) {
        this(context, null);
    }

    public Common2ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Common2ItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Used when item2LeftMargin, the right label's left margin, is absent.
        int defaultMargin = getResources().getDimensionPixelSize(R.dimen.common_item_view_middle_default_margin_parent_left_liear);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Common2ItemView, 0, 0);
        leftText = a.getString(R.styleable.Common2ItemView_item2LeftText);
        leftTextColor = a.getColor(R.styleable.Common2ItemView_item2LeftTextColor, getResources().getColor(R.color.color_my_info_left_text));
        leftMargin = a.getDimensionPixelSize(R.styleable.Common2ItemView_item2LeftMargin, defaultMargin);
        rightText = a.getString(R.styleable.Common2ItemView_item2RightText);
        rightTextColor = a.getColor(R.styleable.Common2ItemView_item2RightTextColor, getResources().getColor(R.color.darkgray));

        // Every value is copied into a field first, because the array must not be read after it is
        // recycled.
        a.recycle();

        // Must run after the fields above are filled, since it applies them to the labels.
        setupViews(context);
    }

    @Bind(R.id.tv_item_left)
    TextView mItemLeftTv;

    @Bind(R.id.tv_item_right)
    TextView mItemRightTv;

    private void setupViews(Context context) {
        // With this as root, the layout's views become children of this row and inflate returns
        // this. The bind below therefore fills this view's @Bind fields, and every label access
        // must come after it.
        View view = LayoutInflater.from(context).inflate(R.layout.common_item_view_liear, this);
        ButterKnife.bind(view);
        mItemLeftTv.setText(leftText);
        mItemLeftTv.setTextColor(leftTextColor);

        // Replaces the right label's layout params from the layout file, so its size is always
        // MATCH_PARENT and its left margin equals leftMargin, for example 16px when the attribute
        // is 16px.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(leftMargin, 0, 0, 0);

        mItemRightTv.setLayoutParams(params);
        mItemRightTv.setText(rightText);
        mItemRightTv.setTextColor(rightTextColor);

    }

    /**
     * Returns the construction-time value; setLeftText changes only the label, not this field.
     */
    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setLeftText(String leftText) {
        mItemLeftTv.setText(leftText);
    }

    public void setLeftText(int leftTextId) {
        mItemLeftTv.setText(leftTextId);
    }

    public void setRightText(String rightText) {
        mItemRightTv.setText(rightText);
    }

    public void setRightText(int rightTextId) {
        mItemRightTv.setText(rightTextId);
    }

    /**
     * Like the text getters, this reflects the attribute value, not later setLeftTextColor calls.
     */
    public int getLeftTextColor() {
        return leftTextColor;
    }

    public void setLeftTextColor(int leftTextColor) {
        mItemLeftTv.setTextColor(leftTextColor);
    }

    public void setRightTextColor(int rightTextColor) {
        mItemRightTv.setTextColor(rightTextColor);
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

}
