// Stand-in for the material-dialogs library (com.afollestad:material-dialogs, not served by Maven
// Central). A plain android.app.Dialog laid out in code: title, content, an optional progress bar
// (spinner, or a bar with its percent and number labels) and up to three buttons with words. A
// button press reaches the Builder's callbacks and then closes the dialog.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

public class MaterialDialog extends Dialog implements View.OnClickListener {

    protected final Builder builder;

    private TextView titleView;
    private TextView contentView;
    private ProgressBar progressBar;
    private TextView progressPercent;
    private TextView progressNumber;
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildView());
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    private View buildView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(24), dp(8));
        root.setMinimumWidth(dp(280));
        if (builder.backgroundColorSet) {
            root.setBackgroundColor(builder.backgroundColor);
        }

        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(0, 0, 0, dp(12));
        titleView.setText(builder.title);
        titleView.setVisibility(builder.title == null ? View.GONE : View.VISIBLE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(16);
        contentView.setGravity(builder.contentGravity.getGravity());
        if (builder.contentColorRes != 0) {
            contentView.setTextColor(context.getResources().getColor(builder.contentColorRes));
        }
        contentView.setText(builder.content);
        contentView.setVisibility(builder.content == null ? View.GONE : View.VISIBLE);

        if (builder.progress > -2 && builder.indeterminateProgress) {
            // A spinner beside the content.
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            row.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            contentParams.leftMargin = dp(16);
            row.addView(contentView, contentParams);
            root.addView(row);
        } else {
            root.addView(contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (builder.progress > -2) {
                // A bar that fills up, with its percent and "progress/max" below it.
                progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setIndeterminate(false);
                progressBar.setMax(builder.progressMax);
                progressBar.setProgress(0);
                LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                barParams.topMargin = dp(12);
                root.addView(progressBar, barParams);
                if (builder.showMinMax) {
                    LinearLayout labels = new LinearLayout(context);
                    labels.setOrientation(LinearLayout.HORIZONTAL);
                    progressPercent = new TextView(context);
                    progressNumber = new TextView(context);
                    progressNumber.setGravity(Gravity.END);
                    labels.addView(progressPercent, new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    labels.addView(progressNumber, new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    root.addView(labels);
                    updateProgressLabels();
                }
            }
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(16), 0, 0);
        neutralButton = addButton(buttons, builder.neutralText);
        negativeButton = addButton(buttons, builder.negativeText);
        positiveButton = addButton(buttons, builder.positiveText);
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private Button addButton(LinearLayout parent, CharSequence text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(this);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        parent.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    @Override
    public void onClick(View v) {
        DialogAction action;
        if (v == positiveButton) {
            action = DialogAction.POSITIVE;
        } else if (v == negativeButton) {
            action = DialogAction.NEGATIVE;
        } else {
            action = DialogAction.NEUTRAL;
        }
        if (builder.callback != null) {
            switch (action) {
                case POSITIVE:
                    builder.callback.onPositive(this);
                    break;
                case NEGATIVE:
                    builder.callback.onNegative(this);
                    break;
                default:
                    builder.callback.onNeutral(this);
                    break;
            }
        }
        if (action == DialogAction.POSITIVE && builder.onPositiveCallback != null) {
            builder.onPositiveCallback.onClick(this, action);
        }
        // Dismisses after every button press; material-dialogs dismisses only while its
        // autoDismiss option is on (its default), and this stub has no way to turn it off.
        dismiss();
    }

    private void updateProgressLabels() {
        if (progressPercent == null) {
            return;
        }
        int max = progressBar.getMax();
        int progress = progressBar.getProgress();
        progressPercent.setText(NumberFormat.getPercentInstance(Locale.getDefault())
                .format(max == 0 ? 0d : (double) progress / max));
        progressNumber.setText(String.format(Locale.getDefault(), builder.progressNumberFormat, progress, max));
    }

    /**
     * Without a progress bar this stub returns quietly, unlike material-dialogs, which throws
     * IllegalStateException when setProgress is used on a dialog built without progress.
     */
    public final void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        updateProgressLabels();
    }

    /**
     * Without a progress bar this returns quietly, whereas material-dialogs throws
     * IllegalStateException from setMaxProgress on such a dialog.
     */
    public final void setMaxProgress(int max) {
        if (progressBar == null) {
            return;
        }
        progressBar.setMax(max);
        updateProgressLabels();
    }

    public final void setProgressNumberFormat(String format) {
        builder.progressNumberFormat = format;
        if (progressBar != null) {
            updateProgressLabels();
        }
    }

    /**
     * Called on the button that was pressed: onPositive, onNegative or onNeutral. Each does
     * nothing unless overridden.
     */
    public abstract static class ButtonCallback {

        public ButtonCallback() {
        }

        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {

        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected GravityEnum contentGravity = GravityEnum.START;
        protected int contentColorRes;
        protected int backgroundColor;
        protected boolean backgroundColorSet;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected CharSequence neutralText;
        protected boolean cancelable = true;
        protected ButtonCallback callback;
        protected SingleButtonCallback onPositiveCallback;
        // -2: no progress bar.
        protected int progress = -2;
        protected int progressMax;
        protected boolean indeterminateProgress;
        protected boolean showMinMax;
        protected String progressNumberFormat = "%1d/%2d";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder contentColorRes(int colorRes) {
            this.contentColorRes = colorRes;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            this.backgroundColorSet = true;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder neutralText(int textRes) {
            return neutralText(context.getText(textRes));
        }

        public Builder neutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            return progress(indeterminate, max, false);
        }

        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            this.indeterminateProgress = indeterminate;
            this.progress = indeterminate ? -1 : 0;
            this.progressMax = max;
            this.showMinMax = showMinMax;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
