/*
 * A compound view holding a TextView used as a button and a tips TextView, both from the
 * layout_button_tips layout. The button text, mode and background come from the
 * MaterialInfoEditText attributes. Validation is delegated to an optional TipsButtonChecker:
 * validate returns true when none is set, and losing focus triggers a check. The constructors
 * store context and attrs before calling init because init reads both.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.StringUtils;

public class TipsButton extends MaterialInfoBaseView {

    /**
     * Optional; without it validate returns true and focus loss triggers nothing.
     */
    private TipsButtonChecker checker;
    private Animation shakeAnimation;

    protected TextView button;
    protected TextView tipsView;

    protected Context context;
    protected AttributeSet attrs;
    protected int mode;

    protected View rootView;
    protected LinearLayout rootLayout;

    public TipsButton(Context context) {
        super(context);
        // Must be set before init, which inflates and reads attributes with it.
        this.context = context;
        init();
    }

    public TipsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    private void init() {
        // Inflating into this attaches the layout and returns this view, so rootView.findViewById
        // and findViewById search the same tree.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_button_tips, this);
        // With the one-argument constructor attrs is still null, so only theme values or defaults
        // are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialInfoEditText);
        // infoHint is the button text, infoMode the mode (-1 when absent), and infoBackground an
        // optional background drawable.
        String hint = a.getString(R.styleable.MaterialInfoEditText_infoHint);
        mode = a.getInt(R.styleable.MaterialInfoEditText_infoMode, -1);
        button = (TextView) rootView.findViewById(R.id.btn);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        tipsView = (TextView) findViewById(R.id.tips);
        button.setText(hint);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);

        Drawable leftDrawbable = a.getDrawable(R.styleable.MaterialInfoEditText_infoBackground);
        //设置按钮的背景图片
        if (leftDrawbable != null) {
            button.setBackgroundDrawable(leftDrawbable);
        }
        // Recycled once every attribute has been read; the array must not be used afterwards.
        a.recycle();

    }

    public String getText() {
        return button.getText().toString();
    }

    public String getTrimText() {
        return StringUtils.trim(button.getText().toString());
    }

    public void setBtnClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void settBackground(int res) {
        button.setBackgroundResource(res);
    }

    public void setText(String text) {
        button.setText(text);
    }

    public void setRedMistake() {
        // Sets the base mistake flag, then gives the button a red background and red text; nothing
        // in this class turns the red look off again.
        setMistake(true);
        button.setBackgroundResource(R.drawable.red_edit_text_holo_light);
        button.setTextColor(getResources().getColor(R.color.holo_red_light));
        rootLayout.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling a ViewGroup leaves its children enabled, so the flag is forwarded to the inner
        // button.
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only loss of focus triggers a check, with checkNull true; the boolean result is
        // discarded here.
        if (!focused && checker != null) {
            validate(true);
        }
    }

    //将关联一个key
    @Override
    public void setKey(String key) {
        // The key is kept as this view's tag, so getTag returns it.
        setTag(key);
    }

    public TextView getTextView() {
        return button;
    }

    public TextView getTipsView() {
        return tipsView;
    }

    public int getTipsViewId() {
        return R.id.tips;
    }

    public void setChecker(TipsButtonChecker checker) {
        this.checker = checker;

    }

    @Override
    public boolean validate(boolean checkNull) {
        // Without a checker every value counts as valid.
        return checker != null ? checker.check(this, checkNull) : true;
    }

    /**
     * 输入框检查接口
     */
    public interface TipsButtonChecker {

        boolean check(TipsButton editText, boolean checkNull);
    }
}
