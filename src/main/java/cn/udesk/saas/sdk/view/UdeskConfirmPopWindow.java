/*
 * Shows a yes/no question centred in a full-screen popup whose backdrop is a translucent black.
 * show inflates a fresh dialog on each call and fills in the texts; each button first closes the
 * popup, then reports its choice to the optional callback.
 */
package cn.udesk.saas.sdk.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.udesk.saas.sdk.ResourceIdLoader;

/**
 * A centred yes/no question (layout udesk_confirm_pop_dialog).
 */
public class UdeskConfirmPopWindow extends PopupWindow {

    public interface OnPopConfirmClick {
        void onPositiveClick();

        void onNegativeClick();
    }

    private final Activity activity;

    public UdeskConfirmPopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // Focusable lets the popup receive key and touch input instead of the window beneath it.
        setFocusable(true);
        setOutsideTouchable(true);
        // ARGB colour with alpha 0x80, a half-transparent black that dims the screen behind the
        // dialog.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Both dimensions match the parent, so the dimmed backdrop covers the whole screen and the
        // dialog sits in its centre.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * parent only supplies the window to attach to; the popup is placed by gravity, not relative
     * to it.
     */
    public void show(View parent, String positive, String negative, String content, final OnPopConfirmClick click) {
        ResourceIdLoader loader = ResourceIdLoader.getResIdLoaderInstance(activity);
        // A null root means the layout's own outer layout params are not applied; the popup size
        // comes from the constructor.
        View view = LayoutInflater.from(activity).inflate(loader.getResLayoutID("udesk_confirm_pop_dialog"), null);
        ((TextView) view.findViewById(loader.getResIdID("udesk_confirm_pop_content"))).setText(content);
        TextView positiveView = (TextView) view.findViewById(loader.getResIdID("udesk_confirm_pop_positive"));
        TextView negativeView = (TextView) view.findViewById(loader.getResIdID("udesk_confirm_pop_negative"));
        positiveView.setText(positive);
        negativeView.setText(negative);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback lets the callback open another popup or close the
                // Activity.
                cancle();
                // click may be null, in which case the buttons only close the popup.
                if (click != null) {
                    click.onPositiveClick();
                }
            }
        });
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
                if (click != null) {
                    click.onNegativeClick();
                }
            }
        });
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * The isShowing check makes a call on a hidden popup do nothing.
     */
    public void cancle() {
        if (isShowing()) {
            dismiss();
        }
    }
}
