/*
 * A labelled key/value row that inflates a layout into itself and fills the left key and right
 * value from XML attributes. It shows a shaking tip message for errors. Validation is handed to a
 * ButtonChecker that the caller sets, so the row itself holds no rules; setRedMistake and showTips
 * let a checker or caller mark the row as wrong. Both constructors store context, and attrs when
 * given, before initView reads them.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.StringUtil;

public class MaterialInfoButton extends MaterialInfoBaseView {

    public static interface ButtonChecker {

        /**
         * Receives the row being checked and the showErrorMessage flag passed unchanged from
         * validate.
         */
        public boolean check(MaterialInfoButton button, boolean showErrorMessage);
    }

    private boolean valid;
    private ButtonChecker checker;

    private Animation shakeAnimation;
    protected Context context;
    protected LinearLayout rootLayout;
    protected LinearLayout secondLayout;
    protected TextView leftKeyTv;
    protected TextView rightValueTv;
    protected TextView tipsTv;
    protected AttributeSet attrs;
    protected View rootView;
    protected int type;

    public MaterialInfoButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MaterialInfoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public void setRightValue(String rightValue) {
        rightValueTv.setText(rightValue);
    }

    public String getText() {
        return rightValueTv.getText().toString();
    }

    public String getTrimText() {
        return StringUtil.trim(rightValueTv.getText().toString());
    }

    public void setText(String valueText) {
        rightValueTv.setText(valueText);
    }

    /**
     * Marks the row as wrong: sets the inherited mistake flag, turns both key and value red, and
     * enables secondLayout.
     */
    public void setRedMistake() {
        setMistake(true);
        leftKeyTv.setTextColor(getResources().getColor(R.color.holo_red_light));
        rightValueTv.setTextColor(getResources().getColor(R.color.holo_red_light));
        secondLayout.setEnabled(true);
    }


    public void setViewBackground(int id) {
        secondLayout.setBackgroundResource(id);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Also enables or disables the value text, since enabling this view alone leaves the state
        // of its children as it is.
        super.setEnabled(enabled);
        rightValueTv.setEnabled(enabled);
    }

    /**
     * Clears the text as well as hiding it, so the next showTips always sets fresh text.
     */
    public void hideTips() {
        tipsTv.setVisibility(GONE);
        tipsTv.setText("");
    }

    /**
     * Shows the message from a string resource and plays the shake animation that initView loaded.
     */
    public void showTips(int textId) {
        tipsTv.setText(textId);
        tipsTv.setVisibility(VISIBLE);
        tipsTv.startAnimation(shakeAnimation);

    }

    public void setChecker(ButtonChecker checker) {
        this.checker = checker;
    }

    @Override
    public boolean validate(boolean showErrorMessage) {

        // The flag is recorded in valid before delegating. With no checker set, validate returns
        // true whatever flag is passed.
        this.valid = showErrorMessage;
        return checker != null ? checker.check(this, showErrorMessage) : true;

    }

    private void initView() {

        rootView = LayoutInflater.from(context).inflate(R.layout.button_refused_materialinfo, this);

        // Reads from the MaterialInfoEditText styleable; infoMode goes into type, with -1 when the
        // attribute is absent, as with the one-argument constructor where attrs is null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialInfoEditText);
        String leftKeyValue = typedArray.getString(R.styleable.MaterialInfoEditText_infoKey);
        String rightValue = typedArray.getString(R.styleable.MaterialInfoEditText_infoValue);
        type = typedArray.getInt(R.styleable.MaterialInfoEditText_infoMode, -1);
        typedArray.recycle();


        leftKeyTv = (TextView) rootView.findViewById(R.id.left_key);

        secondLayout = (LinearLayout) rootView.findViewById(R.id.second_layout);
        rightValueTv = (TextView) rootView.findViewById(R.id.right_value);

        // Inflating with this as root returned this view, so findViewById here searches the same
        // tree as rootView.
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        tipsTv = (TextView) findViewById(R.id.tips);

        leftKeyTv.setText(leftKeyValue);
        rightValueTv.setText(rightValue);

        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);

    }
}
