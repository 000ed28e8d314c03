/*
 * Draws dividers between RecyclerView items using the drawable from the theme's android
 * listDivider attribute. getItemOffsets reserves dividerHeight pixels under every child. onDraw
 * paints one strip per visible child: below it for VERTICAL, and to its right otherwise. If there
 * is no drawable, the reserved offsets stay as blank gaps.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Single-entry attribute array; the constructor reads index 0.
     */
    private static final int[] DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider  //系统自带的分割线属性
    };

    private Drawable divider;
    /**
     * Either LinearLayoutManager.VERTICAL or HORIZONTAL, because the constructor rejects any other
     * value.
     */
    private int orientation;

    /**
     * Thickness in pixels of both the reserved gap and each drawn strip.
     */
    private int dividerHeight = 2;
    private Paint paint;

    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than the two LinearLayoutManager constants throws
        // IllegalArgumentException before anything else is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);//获取属性
        // This can be null if the theme lacks the attribute; the draw methods then skip the
        // drawable.
        divider = a.getDrawable(0);
        // The TypedArray has to be recycled once the drawable has been read.
        a.recycle();
    }

    /**
     * 通过该方法来确定分割线的位置。
     *
     * @param outRect 锚点位置，设置分割线的显示位置
     * @param view    RecyclerView　child view
     * @param parent  RecyclerView
     * @param state   RecyclerView的状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //设置一份默认为竖向的分割线
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A VERTICAL list gets strips below each child; otherwise the strips go to the right of
        // each child.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {//绘制横向的线
        // Horizontal strips span the parent's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        // Only children currently attached are visited, so off-screen items get no strip.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts under the child's bottom margin. For example, child bottom 200,
            // margin 8 and height 2 give top 208 and bottom 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }

    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {//绘制竖向的线
        // Vertical strips span the parent's height inside its top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The strip starts after the child's right margin. For example, right 300 and margin 4
            // give left 304 and right 306.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
