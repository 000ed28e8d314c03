/*
 * Extends EditText with a clear icon on the right, a focused left icon and checks that run when
 * the field loses focus. onFocusChanged drives most behaviour: it refreshes the icons through
 * updateIcons, pads numeric text to two decimals in format mode, records the text when focus
 * arrives, and on focus loss runs the Checker and reports any old/new difference to
 * TextChangeListener. onTouchEvent empties this field and an optional related field when a touch
 * lands in the clear icon's strip. Checkers report problems through showMessage, which writes into
 * a TextView found by id in the hosting Activity and shakes it; hideMessage empties and hides that
 * TextView.
 */
package com.torderel.marketbox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.StringUtils;

/**
 * 自定义编辑框控件
 *
 * 1,通过焦点来控制图标显示
 * 2,通过输入值，来控制清除按钮是否显示
 * 3,可在关联的 TextView 中显示提示消息
 * 4,提供数据校验接口
 * 5,提供焦点丢失时的事件回调
 * 6,提供格式辅助模式，如保留两位小数
 * 7,提供自定义图标
 *
 */

public class ClearTextEditView extends EditText {


    /**
     * Recorded from setCompoundDrawables only while iconMode is 0; onTouchEvent uses its bounds
     * width as the tappable strip at the right edge.
     */
    private Drawable clearIcon;   //清除图标
    private Drawable leftIcon;    //前置图标
    private Rect clearBounds;
    public ClearListener clearListener;    //自定义清空事件

    //是否展示清除按钮
    private int showClearIcon = 0;

    //格式化模式: 是否启用格式化模式  1 启动   0 不启用
    //启用格式化后，若失去焦点，小数默认补齐位数
    int formatMode = 0;
    /**
     * With the default of 2, format mode pads a single decimal digit to two; with any other value,
     * one decimal digit is left alone.
     */
    int pointType = 2;       //格式化模式 - 补齐小数位数

    /**
     * Taken when focus arrives and compared when it leaves, to decide whether textChangeListener
     * fires.
     */
    private String lastText;    //上一次值

    //自定义获得焦点图标
    private Drawable focusedIcon = null;
    //自定义图标的模式 = 0 - 系统图标模式， =1 - 自定义图标模式
    private int iconMode = 0;

    //是否展示提示信息
    private boolean showTip = false;

    //伴随的编辑框，与编辑框清空值时引发联动
    private EditText relatedEditText;

    private TextChangeListener textChangeListener;  //值变化监听事件

    //数据校验接口
    private Checker checker;    //自定义数据校验

    /**
     * Only the two attribute constructors add this watcher; a view built from a Context alone has
     * none.
     */
    private TextWatcher watcher = new ClearTextWatcher(this);

    private Animation shakeAnimation;

    //关联显示提示消息的 TextView 的ID
    private int tipViewId;

    EditText view = this;

    /**
     * Leaves iconMode and formatMode at 0 and adds no watcher; only the shake animation is loaded.
     */
    public ClearTextEditView(Context context) {
        super(context);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    public ClearTextEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This runs after super() returns, so any setCompoundDrawables call made during the
        // superclass constructor still saw iconMode 0 and recorded the XML left and right
        // drawables; from here on those recorded icons are kept.
        iconMode = 1;

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.iboxEditView);
        formatMode = styledAttrs.getInt(R.styleable.iboxEditView_formatMode, 0);
        focusedIcon = styledAttrs.getDrawable(R.styleable.iboxEditView_focusedIcon);

        styledAttrs.recycle();

        this.addTextChangedListener(watcher);

        // 加载动画 - shake
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    public ClearTextEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        iconMode = 1;

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.iboxEditView);
        formatMode = styledAttrs.getInt(R.styleable.iboxEditView_formatMode, 0);
        focusedIcon = styledAttrs.getDrawable(R.styleable.iboxEditView_focusedIcon);
        styledAttrs.recycle();

        this.addTextChangedListener(watcher);

        // 加载动画 - shake
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }


    public void setShowTip(boolean sw){

        showTip = sw;
    }

    /**
     * 捕捉控件drawable资源
     * <p/>
     * 这里要判断系统内部模式和自定义模式
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // In iconMode 0, every call records the passed left and right drawables as leftIcon and
        // clearIcon.
        if (iconMode == 0) {
            clearIcon = right;
            leftIcon = left;
        }

        // The right drawable is held back until updateIcons has set showClearIcon to 1.
        right = showClearIcon == 0 ? null : right;
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setIboxTypePoint(int type) {
        pointType = type;
    }

    public void setRelativeEditTxt(EditText value) {
        relatedEditText = value;
    }

    public void setClearListener(ClearListener listener) {
        clearListener = listener;
    }

    /**
     * 点击清空按钮监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            // Reacts only on an enabled, focused field with a clear icon. The hit area is an
            // icon-wide strip inside the right padding, so width 300, right padding 10 and icon
            // width 40 accept x from 250 to 290.
            if (isEnabled() && clearIcon != null && isFocused()) {
                clearBounds = clearIcon.getBounds();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (x >= (this.getWidth() - this.getPaddingRight() - clearBounds.width())
                        && x <= (this.getWidth() - this.getPaddingRight())
                        && y >= this.getPaddingTop()
                        && y <= (this.getHeight() - this.getPaddingBottom())) {

                    this.setText("");   //清空内容
                    if (relatedEditText != null) {
                        relatedEditText.setText("");
                    }
                    if (clearListener != null) {
                        clearListener.onClear();
                    }
                    // Turning the event into ACTION_CANCEL before passing it on makes the
                    // superclass handle it as a cancelled gesture rather than an ordinary touch.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        } catch (Exception ex) {
            com.orhanobut.logger.Logger.e(ex, "");
        }

        return super.onTouchEvent(event);
    }

    /**
     * 文本框焦点改变时，控制清空按钮,控制是否显示清空按钮
     *
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Read before the superclass handles the change; the decimal padding below inspects this
        // value.
        String text = getText().toString();
        updateIcons(text, focused);
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        try {

            // 格式辅助模式 - 且失去焦点
            if (formatMode == 1 && StringUtils.isNumber(text) && !focused) {

                int dotIndex = text.indexOf(".");

                // Padding by case: 12 becomes 12.00, 12. becomes 12.00, and 12.5 becomes 12.50
                // only when pointType is 2; two or more decimals are left as they are.
                if (dotIndex == -1) { //不带小数点 - .00
                    this.setText(text + ".00");
                } else if (text.length() - dotIndex - 1 == 0) {  //点号是最后一位
                    this.setText(text + "00");
                } else if (text.length() - dotIndex - 1 == 1 && pointType==2) {    //小数点后1位 - 0
                    this.setText(text + "0");
                }

                // setText moves the cursor, so it is put back at the end of the padded text.
                this.setSelection(this.getText().toString().length());
            }
        } catch (Exception ex) {
            com.orhanobut.logger.Logger.e(ex, "");
        }


        //触发的是获得焦点事件 - 记录之前的值
        if (focused) {
            // The text at focus gain is the baseline for the change check on the next focus loss.
            lastText = getText().toString();

            //隐藏出错提示
            hideMessage();
        } else if (!focused) {  //触发的是文本失去焦点的事件

            // 触发检查事件
            if (checker != null) {
                // validate(true) sets showTip, so messages the checker raises through showMessage
                // are displayed.
                validate(true);
            }

            //值变动监听
            if (textChangeListener != null && !lastText.equals(this.getText().toString())) {
                // The comparison uses the text after padding, so 12 turned into 12.00 on blur
                // counts as a change and fires the listener.
                textChangeListener.onTextChanged(lastText, this.getText().toString());
            }
        }
    }

    /**
     * 值变化事件
     *
     * @param event
     */
    public void setOnTextChange(TextChangeListener event) {
        textChangeListener = event;
    }

    /**
     * 控制图标变化
     *
     * @param text
     * @param focused
     */
    final void updateIcons(String text, boolean focused) {

        // The left slot gets focusedIcon while focused if one is set, and leftIcon otherwise. The
        // clear icon goes in the right slot (the variable named bottom) only when the field is
        // focused and has text; a disabled field gets leftIcon and no clear icon.
        try {
            Drawable bottom = null;
            Drawable left = leftIcon;

            if (view.isEnabled()) {
                if (focused) {
                    //使用自定义图标
                    if (focusedIcon != null) {
                        left = focusedIcon;
                    }
                } else {
                    left = leftIcon;
                }

                if (focused && (text.length() > 0)) {    //展示清除图标
                    // Set before the call below so the overridden setCompoundDrawables lets the
                    // right drawable through.
                    showClearIcon = 1;
                    bottom = clearIcon;
                }
            }

            // Goes through the overridden setCompoundDrawables, which in iconMode 0 records these
            // drawables as the new leftIcon and clearIcon.
            setCompoundDrawablesWithIntrinsicBounds(left, null, bottom, null);
        } catch (Exception ex) {
            com.orhanobut.logger.Logger.e(ex, "");
        }


    }

    @Override
    protected void finalize() throws Throwable {

        clearIcon = null;
        clearBounds = null;

        super.finalize();
    }

    public interface TextChangeListener {
        void onTextChanged(String oldTxt, String newTxt);
    }

    public interface Checker {
        public boolean check(ClearTextEditView view, boolean setFocus);
    }

    public interface ClearListener {
        public void onClear();
    }


    /**
     * tipId names the TextView in the hosting Activity that showMessage and hideMessage update.
     */
    public void setChecker(int tipId, Checker checker) {
        this.tipViewId = tipId;
        this.checker = checker;
    }

    /**
     * Returns true when no checker is set, and the checker's result otherwise; setFocus also
     * becomes showTip, so validate(false) checks without showing messages.
     */
    public boolean validate(boolean setFocus) {
        showTip = setFocus;

        if (checker != null) {
            return checker.check(this, setFocus);
        }
        return true;
    }

    public void showMessage(int resId) {

        try {
            if (showTip) {
                // If the id is not found, findViewById returns null, and the NullPointerException
                // from the next line is caught and logged.
                TextView tipTxtView = (TextView) ((Activity) this.getContext()).findViewById(this.tipViewId);
                tipTxtView.setVisibility(View.VISIBLE);
                tipTxtView.setText(resId);
                tipTxtView.startAnimation(shakeAnimation);
            }
        } catch (NullPointerException exp) {
            com.orhanobut.logger.Logger.e(exp, "");
        }
    }

    public void hideMessage() {

        try {
            // Runs on every focus gain; the null check skips a missing tip view, and the text is
            // cleared as well as hidden.
            TextView tip = (TextView) ((Activity) this.getContext()).findViewById(this.tipViewId);
            if (tip != null) {
                tip.setVisibility(View.GONE);
                tip.setText("");
            }
        } catch (NullPointerException ex) {
            com.orhanobut.logger.Logger.e(ex, "");
        }
    }
}
