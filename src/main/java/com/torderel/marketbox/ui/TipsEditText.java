/*
 * A compound view holding a ClearTextEditView and a tips TextView from the layout_edittext_tips
 * layout. The hint, mode and background come from the MaterialInfoEditText attributes, and mode 4
 * masks the text as a password. Validation is delegated to an optional TipsEditTextChecker:
 * validate returns true without one, this view losing focus triggers a check, and setChecker also
 * installs a focus listener on the inner field. showTip displays a message with a shake animation
 * and clearTip removes it.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.StringUtils;

public class TipsEditText extends MaterialInfoBaseView {

    /**
     * Set only through setChecker, which also installs a focus listener on the inner field.
     */
    private TipsEditTextChecker checker;
    /**
     * Loaded once in init and reused by every showTip call.
     */
    private Animation shakeAnimation;

    protected ClearTextEditView editText;
    protected Context context;
    protected AttributeSet attrs;
    protected int mode;
    protected View rootView;
    protected LinearLayout rootLayout;
    protected TextView tipsView;
    FocusListener focusListener;
    private boolean filled;
    private boolean required;

    public TipsEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TipsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_edittext_tips, this);
        // Clicks on the layout go to a TipsEditTextClickListener that receives this view.
        rootView.setOnClickListener(new TipsEditTextClickListener(this));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialInfoEditText);
        // infoMode is -1 when absent, and infoBackground is an optional background drawable.
        String hint = a.getString(R.styleable.MaterialInfoEditText_infoHint);
        mode = a.getInt(R.styleable.MaterialInfoEditText_infoMode, -1);
        editText = (ClearTextEditView) rootView.findViewById(R.id.cet);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        tipsView = (TextView) findViewById(R.id.tips);
        editText.setHint(hint);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
        // 密码模式
        if (mode == 4) {
            // The transformation method masks each character on screen; this input type variation
            // alone would leave the text visible.
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        Drawable leftDrawbable = a.getDrawable(R.styleable.MaterialInfoEditText_infoBackground);
        // Recycled only after infoBackground is read. The array must not be used after this line.
        a.recycle();
        //设置输入框中的图片资源
        if (leftDrawbable != null) {
            editText.setBackgroundDrawable(leftDrawbable);
        }

    }

    public String getText() {
        return editText.getText().toString();
    }

    public String getTrimText() {
        return StringUtils.trim(editText.getText().toString());
    }

    public void setButtonMode(View.OnClickListener listener) {
        // Not focusable in touch mode, so a tap produces a click for the listener instead of
        // focusing the field and raising the keyboard; hiding the cursor removes the last sign of
        // an editable field.
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        editText.setOnClickListener(listener);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setRedMistake() {
        setMistake(true);
        editText.setBackgroundResource(R.drawable.red_edit_text_holo_light);
        editText.setTextColor(getResources().getColor(R.color.holo_red_light));
        rootLayout.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled ViewGroup leaves its children enabled, so the flag is forwarded to the inner
        // field.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Runs only when this container loses focus and a checker is set; the result is discarded.
        if (!focused && checker != null) {
            validate(true);
        }
    }

    //将关联一个key
    @Override
    public void setKey(String key) {
        setTag(key);
    }

    public ClearTextEditView getEditText() {
        return editText;
    }

    public TextView getTipsView() {
        return tipsView;
    }

    public int getTipsViewId() {
        return R.id.tips;
    }

    public void clearTip() {
        // GONE also frees the tip's layout space rather than just hiding it.
        tipsView.setVisibility(View.GONE);
        tipsView.setText("");
    }

    public void showTip(int resid) {
        tipsView.setText(resid);
        tipsView.setVisibility(VISIBLE);
        // The shared animation restarts on each call, so every new tip shakes again.
        tipsView.startAnimation(shakeAnimation);
    }

    public void setChecker(TipsEditTextChecker checker) {
        this.checker = checker;
        // Each call replaces the inner field's focus listener with a new one bound to this view.
        editText.setOnFocusChangeListener(new TipsEditTextFocusListener(this));
    }

    public void setGetFocusedListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public boolean validate(boolean checkNull) {
        // Without a checker every value counts as valid.
        return checker != null ? checker.check(this, checkNull) : true;
    }

    /**
     * Marks whether the field holds input.
     */
    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public void setHasText(boolean hasText) {
        // Alias of setFilled.
        setFilled(hasText);
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void addTextWatcher(TextWatcher watcher) {
        // Watchers are added to the inner field and accumulate; none is removed here.
        editText.addTextChangedListener(watcher);
    }

    public interface FocusListener {

        void onFocus();
    }

    /**
     * 输入框检查接口
     */
    public interface TipsEditTextChecker {

        /**
         * checkNull is true when the check comes from focus loss in onFocusChanged.
         */
        boolean check(TipsEditText editText, boolean checkNull);
    }

}
