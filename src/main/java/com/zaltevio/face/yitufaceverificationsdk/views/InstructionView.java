/*
 * Wraps a prompt page's views. The constructor walks the page's view tree to pick out its text and
 * pictures. setText keeps the text and posts it to the handler's thread, and show makes the page
 * visible and reapplies that text, optionally with pictures and an animation. start and stop run
 * the hand's blink, and once release clears the references the other methods do nothing.
 */
package com.zaltevio.face.yitufaceverificationsdk.views;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevio.face.utilities.utils.LogUtil;

/**
 * One prompt page of the instruction flipper: its text, and an action picture with a hand that
 * blinks while the prompt is started.
 */
public class InstructionView {
    private static final String TAG = InstructionView.class.getSimpleName();
    /**
     * The handler whose thread owns the views; setText goes through it.
     */
    private final Handler handler;
    private View rootView;
    private TextView textView;
    private ImageView actionImage;
    private ImageView handImage;
    /**
     * The last text set, kept so show can reapply it; it is null before any setText.
     */
    private String text;

    public InstructionView(Activity activity, Handler handler, View rootView) {
        this.handler = handler;
        this.rootView = rootView;
        findViews(rootView);
    }

    /**
     * The walk is depth-first in child order: the first TextView becomes the text, the first
     * ImageView the action picture and the second ImageView the hand, and further views of those
     * kinds are ignored.
     */
    private void findViews(View view) {
        if (view instanceof TextView && textView == null) {
            textView = (TextView) view;
        } else if (view instanceof ImageView) {
            if (actionImage == null) {
                actionImage = (ImageView) view;
            } else if (handImage == null) {
                handImage = (ImageView) view;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findViews(group.getChildAt(i));
            }
        }
    }

    /** May be called off the main thread: the text is shown on the handler's thread. */
    public void setText(final String text) {
        // The text is stored at once, so a show that runs before the posted update still shows the
        // new text.
        this.text = text;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (textView != null) {
                    textView.setText(text);
                }
            }
        });
    }

    /**
     * Unlike setText, this touches the views directly, so it must run on the thread that owns
     * them.
     */
    public void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    /** Shows the page with the animation and the action's pictures (0: none). */
    public void show(Animation animation, int actionDrawableId, int handDrawableId) {
        show();
        // A drawable id of 0 leaves the picture empty.
        if (actionImage != null) {
            actionImage.setImageResource(actionDrawableId);
        }
        if (handImage != null) {
            handImage.setImageResource(handDrawableId);
        }
        if (rootView != null && animation != null) {
            rootView.startAnimation(animation);
        }
    }

    public void hideWithoutAnim() {
        if (rootView != null) {
            rootView.clearAnimation();
            rootView.setVisibility(View.GONE);
        }
    }

    /** Starts the hand blinking. */
    public void start() {
        if (handImage != null) {
            // Fades the hand from full to 20% opacity over 700 ms and back again, repeating until
            // stop, so one blink lasts 1.4 s.
            Animation blink = new AlphaAnimation(1f, 0.2f);
            blink.setDuration(700);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            handImage.startAnimation(blink);
        }
    }

    public void stop() {
        if (handImage != null) {
            handImage.clearAnimation();
        }
    }

    public void release() {
        // If actionImage is already null, after an earlier release or on a page without pictures,
        // the exception is logged and the references below are still cleared.
        try {
            stop();
            actionImage.setImageResource(0);
        } catch (NullPointerException e) {
            LogUtil.w(TAG, "release: " + e);
        }
        rootView = null;
        textView = null;
        actionImage = null;
        handImage = null;
    }
}
