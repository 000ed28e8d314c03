/*
 * A labelled text-input row inflated into this view, with a key text, a clearable edit field, a
 * tips text and a shake animation for errors. XML attributes seed the key, value, hint, right
 * padding, label colour and an input mode in which 4 means masked password input. Validation is
 * delegated to a ValidityChecker: setChecker installs it along with a focus listener on the edit
 * field, validate calls it, and with no checker a row counts as valid. GroupTextWatcher ties
 * several rows together and, after any text change, re-runs each row's silent validation to report
 * whether the whole group is valid.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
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

import java.util.ArrayList;
import java.util.List;

public class MaterialInfoEditText extends MaterialInfoBaseView {
    protected ClearTextEditView editText;
    protected TextView titleView;
    protected TextView tipsView;
    protected LinearLayout rootLayout;
    protected Context context;
    protected AttributeSet attrs;
    protected int inputMode;
    protected View contentView;
    protected LinearLayout secondLayout;
    private Animation shakeAnimation;
    private boolean lastValid;
    private ValidityChecker checker;

    public MaterialInfoEditText(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MaterialInfoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to it, and the
        // returned view is this same object.
        contentView = LayoutInflater.from(context).inflate(R.layout.edittext_refused_materialinfo, this);

        // click传递
        contentView.setOnClickListener(new FocusRequestClickListener(this));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialInfoEditText);
        String key = typedArray.getString(R.styleable.MaterialInfoEditText_infoKey);
        String value = typedArray.getString(R.styleable.MaterialInfoEditText_infoValue);
        String hint = typedArray.getString(R.styleable.MaterialInfoEditText_infoHint);

        // A paddingRight of 0 keeps the layout's padding. Any other value sets the right padding
        // through StringUtils.toPixel and zeroes the top and bottom padding.
        int paddingRight = typedArray.getInt(R.styleable.MaterialInfoEditText_infoPaddingRight, 0);
        // -1 is the "not set" value checked below; as an int it equals opaque white (0xFFFFFFFF),
        // so an XML colour of opaque white is treated as unset.
        int textColor = typedArray.getColor(R.styleable.MaterialInfoEditText_infoTextColor, -1);
        // Keeps -1 when the attribute is absent; only the value 4 is acted on here.
        inputMode = typedArray.getInt(R.styleable.MaterialInfoEditText_infoMode, -1);
        typedArray.recycle();
        titleView = (TextView) contentView.findViewById(R.id.left_key);
        
        secondLayout = (LinearLayout) contentView.findViewById(R.id.second_layout);
        editText = (ClearTextEditView) contentView.findViewById(R.id.right_value);
        // root_layout and tips are looked up on this view rather than on contentView, but both
        // refer to the same inflated tree.
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        tipsView = (TextView) findViewById(R.id.tips);
        titleView.setText(key);
        editText.setText(value);
        editText.setHint(hint);
        if (paddingRight != 0) {
            secondLayout.setPadding(secondLayout.getPaddingLeft(), 0,
                    StringUtils.toPixel(context, paddingRight), 0);
        }
        if (textColor != -1) {
            titleView.setTextColor(textColor);
        }

        // Loaded once and reused by every showTips call.
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
        // 密码输入
        if (inputMode == 4) {
            // Masking is applied after setInputType because that call can reset the transformation
            // method.
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void setRightValue(String rightKey) {
        editText.setText(rightKey);
    }

    public void setRightTextColor(int textColor) {
        editText.setTextColor(textColor);
    }

    public String getText() {
        // 用户实际获取数据的时候不应该做trim操作
        return editText.getText().toString();
    }

    public String getTrimText() {
        return StringUtils.trim(editText.getText().toString());
    }

    public void setText(String text) {
        // Any text that StringUtils.isValid rejects empties the field instead of being shown.
        if (StringUtils.isValid(text)) {
            editText.setText(text);
        } else {
            editText.setText("");
        }
    }

    /**
     * 设置为不合格状态
     */
    public void setRedMistake() {
        // Marks the row as failed through the base flag and turns both the label and the input
        // red; nothing here resets the colours later, so callers must restore them.
        setMistake(true);
        titleView.setTextColor(this.getResources().getColor(R.color.holo_red_light));
        editText.setTextColor(this.getResources().getColor(R.color.holo_red_light));
        rootLayout.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Forwarding the state to the edit field makes disabling the row also block typing.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    /**
     * 设置输入区域的背景
     * 
     * @param resId
     */
    public void setViewBackground(int resId) {
        secondLayout.setBackgroundResource(resId);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // When this row view itself loses focus and a checker is set, validation runs with tips
        // shown.
        if (!focused && checker != null) {
            validate(true);
        }
    }

    @Override
    public void setKey(String key) {
        this.setTag(key);
    }

    public ClearTextEditView getEditText() {
        return editText;
    }

    /**
     * 获取校验消息的textview
     * 
     * @return
     */
    public int getTipsViewId() {
        // Returns the resource id, not the view itself.
        return R.id.tips;
    }

    /**
     * 隐藏消息
     */
    public void hideTips() {
        // Clears the text as well as hiding the view, so no stale message remains.
        tipsView.setVisibility(View.GONE);
        tipsView.setText("");
    }

    /**
     * 显示提示信息
     * 
     * @param msgId
     */
    public void showTips(int msgId) {
        // msgId is a string resource id, and the shake animation replays on every call.
        tipsView.setText(msgId);
        tipsView.setVisibility(View.VISIBLE);
        tipsView.startAnimation(shakeAnimation);
    }

    /**
     * 设置左边文字
     * 
     * @param leftKey
     */
    public void setLeftKeyTv(String leftKey) {
        titleView.setText(leftKey);
    }

    /**
     * 设置当前校验器
     */
    public void setChecker(ValidityChecker checker) {
        this.checker = checker;
        // A view holds only one OnFocusChangeListener, so this replaces any earlier one on the
        // edit field.
        editText.setOnFocusChangeListener(new MaterialFocusChangeListener(this, checker));
    }

    /**
     * 是否通过校验
     * 
     * @return
     */
    @Override
    public boolean validate(boolean showTips) {
        this.lastValid = showTips;
        // Returns true when no checker is set; otherwise returns the checker's answer, with
        // showTips passed as its isBlurChecked flag.
        return checker != null ? checker.check(this, showTips) : true;
    }

    /**
     * 设置addTextChangedListener
     * 
     * @param watcher
     */
    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * One watcher instance is attached to every row added, so a change in any of them re-checks
     * the whole group. afterTextChanged stops at the first row whose silent validate(false) fails
     * and reports false; if every row passes, or the group is empty, it reports true. Adding the
     * same row twice registers the watcher twice.
     */
    public abstract static class GroupTextWatcher implements TextWatcher {
        private List<MaterialInfoEditText> editTexts = new ArrayList<MaterialInfoEditText>();

        public void addEditText(MaterialInfoEditText editText) {
            editTexts.add(editText);
            editText.addTextWatcher(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            for (MaterialInfoEditText editText : editTexts) {
                if (!editText.validate(false)) {
                    this.onGroupValidChanged(false);
                    return;
                }
            }
            this.onGroupValidChanged(true);
        }

        public abstract void onGroupValidChanged(boolean isGroupValid);
    }

    /**
     * isBlurChecked carries validate's showTips flag: true when the row loses focus and false
     * during group checks.
     */
    public interface ValidityChecker {
        public boolean check(MaterialInfoEditText editText, boolean isBlurChecked);
    }

}
