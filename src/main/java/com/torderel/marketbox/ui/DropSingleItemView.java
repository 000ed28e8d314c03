/*
 * Builds a vertical layout with a horizontal title bar on top and a frame below it that fills the
 * rest, then stacks content, a translucent mask and a collapsible menu inside that frame.
 * setDropDownMenu must run before any menu method, because it creates the title texts, the mask
 * and the menu container that closeMenu, openMenu and setLeftTextViewText use. Clicks on the title
 * bar and on the mask go to listener objects that receive this view. toggleMenu chooses open or
 * close from the menu container's visibility, while menuState keeps openMenu and closeMenu from
 * repeating themselves. Each real change swaps the arrow drawable on the title's right text and
 * reports the new state to the registered OnMenuToggleListener.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.marketbox.R;

/**
 * 下拉条目控件
 */
public class DropSingleItemView extends LinearLayout {
    /**
     * Holds two children once initTitle has run: the left text at index 0 and the arrow indicator
     * at index 1, which openMenu and closeMenu fetch by that index.
     */
    private LinearLayout titleBar;// 显示筛选项的栏
    private TextView leftTextView;// 左边的按钮文本控件(类似区分KEY, 一般左边是常驻文本描述,不会变化)
    private int arrowDownResId;
    private int arrowUpResId;
    private int normalColor = 0xFFCCCCCC;
    private int selectedColor = 0xFF890C85;
    private int textColor = 0xFF111111;
    /**
     * Colour of the mask drawn over the content while the menu is open; the 0x88 alpha byte makes
     * it roughly half opaque.
     */
    private int maskColor = 0x88888888;
    private FrameLayout contentContainer;// 内容的根目录
    private FrameLayout menuContainer;// menu展开后的根目录
    private View mask;
    /**
     * Used as a raw pixel size (COMPLEX_UNIT_PX) by both title texts, so the default 14 means 14
     * px, while a value from XML is converted to pixels by getDimensionPixelSize.
     */
    private int textSize = 14;
    /**
     * There are only two states: openMenu acts only from CLOSE and closeMenu only from a state
     * other than CLOSE, so repeated calls do nothing.
     */
    private static final int MENU_STATE_CLOSE = -1;
    private static final int MENU_STATE_OPENED = 0;
    private int menuState = MENU_STATE_CLOSE;

    private OnMenuToggleListener menuListener;

    /**
     * Called with true after the menu opens and false after it closes, and only when the state
     * actually changes.
     */
    public interface OnMenuToggleListener {
        void onMenuToggled(boolean isShow);
    }

    /**
     * Converts dp to pixels for the current display density and rounds to nearest by adding 0.5
     * before the int cast; at density 1.5, 12 dp gives 18.0 + 0.5, truncated to 18, and 5 dp gives
     * 7.5 + 0.5, truncated to 8.
     */
    public int dipToPixel(float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * Calls only super, so no title bar or content container is built on this path; the view must
     * come from XML or the three-argument constructor before setDropDownMenu can be used.
     */
    public DropSingleItemView(Context context) {
        super(context);
    }

    public DropSingleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Styled attributes override the field defaults, and an attribute missing from XML keeps the
     * value already in the field; the arrow resource ids stay 0 unless set.
     */
    public DropSingleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropSingleItemView);
        a.getColor(R.styleable.DropSingleItemView_dropLineColor, 0xFFCCCCCC);
        normalColor = a.getColor(R.styleable.DropSingleItemView_dropNormalColor, normalColor);
        selectedColor = a.getColor(R.styleable.DropSingleItemView_dropSelectedColor, selectedColor);
        textColor = a.getColor(R.styleable.DropSingleItemView_dropTextColor, textColor);
        int backgroundColor = a.getColor(R.styleable.DropSingleItemView_dropBackgroundColor, 0xFFFFFFFF);
        maskColor = a.getColor(R.styleable.DropSingleItemView_dropMaskColor, maskColor);
        textSize = a.getDimensionPixelSize(R.styleable.DropSingleItemView_dropTextSize, textSize);
        arrowUpResId = a.getResourceId(R.styleable.DropSingleItemView_dropArrowUp, arrowUpResId);
        arrowDownResId = a.getResourceId(R.styleable.DropSingleItemView_dropArrowDown, arrowDownResId);
        // The TypedArray is released once every value has been copied out and must not be read
        // after this.
        a.recycle();

        // container
        titleBar = new LinearLayout(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        titleBar.setOrientation(HORIZONTAL);
        titleBar.setBackgroundColor(backgroundColor);
        titleBar.setLayoutParams(params);

        // Index 0 puts the title bar above the content container, which is added next at index 1.
        addView(titleBar, 0);

        // content, fill the rest of the vertical space
        contentContainer = new FrameLayout(context);
        // MATCH_PARENT height after a WRAP_CONTENT bar in this vertical layout lets the frame take
        // the remaining height.
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(contentContainer, 1);
    }

    /**
     * @param title 显示的文本
     * @param leftText 要显示的左边文本
     * @param menuView 下拉菜单
     * @param contentView 内容
     */

    public void setDropDownMenu(String title, String leftText, View menuView, View contentView) {
        initTitle(title, leftText);

        // Children of the frame are stacked by index: content at 0, mask at 1 and menu at 2, so
        // each later child draws over the earlier ones and the mask covers the content beneath the
        // menu.
        contentContainer.addView(contentView, 0);

        // dropdown menu mask
        mask = new View(getContext());
        mask.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mask.setBackgroundColor(maskColor);
        mask.setOnClickListener(new DropItemClickListener(this));
        contentContainer.addView(mask, 1);
        // Mask and menu start hidden, matching the initial MENU_STATE_CLOSE, so the first visible
        // state is closed.
        mask.setVisibility(View.GONE);

        menuContainer = new FrameLayout(getContext());
        menuContainer.setVisibility(View.GONE);
        contentContainer.addView(menuContainer, 2);

        // The menu is full width but only as tall as its content, so the mask shows through below
        // a menu that is shorter than the content area.
        menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Giving the menu its own click listener makes it consume taps, so they do not reach the
        // mask beneath it.
        menuView.setOnClickListener(new DropItemEmptyClickListener(this));
        // add menu view
        menuContainer.addView(menuView, 0);
    }

    /**
     * Creates both title texts with the same size, colour and padding, adding the left text before
     * the indicator so the indicator sits at index 1. The indicator has width 0 and weight 1, so
     * it takes all the space the wrap-content left text leaves, right-aligns its text and draws
     * the down arrow at its end.
     */
    private void initTitle(String title, String leftText) {
        // indicator
        TextView indicatorTextView = new TextView(getContext());
        indicatorTextView.setSingleLine();
        indicatorTextView.setEllipsize(TextUtils.TruncateAt.END);
        indicatorTextView.setGravity(Gravity.RIGHT);
        indicatorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LayoutParams indicatorParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        indicatorTextView.setLayoutParams(indicatorParams);
        indicatorTextView.setTextColor(textColor);
        Drawable indicatorDrawable = getResources().getDrawable(arrowDownResId);
        indicatorTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, indicatorDrawable, null);
        indicatorTextView.setText(title);
        indicatorTextView.setPadding(dipToPixel(5f), dipToPixel(12f), dipToPixel(5f), dipToPixel(12f));
        // The click listener is set on the whole bar rather than on the indicator, and it is
        // handed the indicator text.
        titleBar.setOnClickListener(new DropItemTextClickListener(this, indicatorTextView));

        // left Button
        this.leftTextView = new TextView(getContext());
        leftTextView.setSingleLine();
        leftTextView.setEllipsize(TextUtils.TruncateAt.END);
        leftTextView.setGravity(Gravity.LEFT);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LayoutParams leftButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        leftTextView.setLayoutParams(leftButtonParams);
        leftTextView.setTextColor(textColor);
        leftTextView.setText(leftText);
        leftTextView.setPadding(dipToPixel(5f), dipToPixel(12f), dipToPixel(5f), dipToPixel(12f));
        titleBar.addView(leftTextView);
        titleBar.addView(indicatorTextView);
    }

    /**
     * 设置左边按钮的文本
     * 
     * @param text
     */
    public void setLeftTextViewText(String text) {
        leftTextView.setText(text);
    }

    /**
     * 设置左边按钮的文本
     * 
     * @param text
     */
    public void setLeftTextViewText(CharSequence text) {
        leftTextView.setText(text);
    }

    /**
     * Does nothing if the menu is already closed; otherwise it restores the down arrow, hides the
     * menu and mask with their out animations, then notifies the listener with false.
     */
    public void closeMenu() {
        if (menuState != MENU_STATE_CLOSE) {
            menuState = MENU_STATE_CLOSE;
            // Index 1 is the indicator because initTitle adds the left text first.
            TextView indicatorTextView = (TextView) titleBar.getChildAt(1);
            Drawable indicatorDrawable = getResources().getDrawable(arrowDownResId);
            indicatorTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, indicatorDrawable, null);

            menuContainer.setVisibility(View.GONE);
            menuContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));

            mask.setVisibility(View.GONE);
            mask.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            if (menuListener != null) {
                menuListener.onMenuToggled(false);
            }
        }
    }

    /**
     * Decides from the menu container's visibility; that visibility stays in step with menuState
     * because after setDropDownMenu only openMenu and closeMenu change either of them.
     */
    void toggleMenu(View item) {
        if (menuContainer.getVisibility() == View.VISIBLE) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    /**
     * Shows the menu and mask with their in animations, forces the menu's first child visible,
     * swaps in the up arrow and reports true.
     */
    private void openMenu() {
        if (menuState == MENU_STATE_CLOSE) {
            menuState = MENU_STATE_OPENED;
            menuContainer.setVisibility(View.VISIBLE);
            menuContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));

            mask.setVisibility(View.VISIBLE);
            mask.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));

            menuContainer.getChildAt(0).setVisibility(View.VISIBLE);
            TextView indicatorTextView = (TextView) titleBar.getChildAt(1);
            Drawable indicatorDrawable = getResources().getDrawable(arrowUpResId);
            indicatorTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, indicatorDrawable, null);
            if (menuListener != null) {
                menuListener.onMenuToggled(true);
            }
        }
    }

    // Listener
    public void setOnPopupMenuViewIsShow(OnMenuToggleListener onMenuToggleListener) {
        this.menuListener = onMenuToggleListener;
    }

}
