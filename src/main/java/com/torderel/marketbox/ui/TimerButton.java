/*
 * A Button that ends a countdown by cancelling any Timer, clearing the running flag and compound
 * drawables, re-enabling itself, restoring its original text and notifying an optional
 * TimerListener. The text to restore is captured when the object is built.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Timer;

/**
 * Description : 计时按钮
 */
public class TimerButton extends Button {

    public TimerListener timerListener;
    int count;
    private boolean running;
    private Timer timer;
    /**
     * Field initializers run after the superclass constructor, so this captures the text already
     * set from XML attributes.
     */
    private String defaultText = getText().toString();
    protected Handler handler = new TimerButtonHandler(this);

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onFinish() {
        // Cleared before the try block, so the button counts as stopped even if the view updates
        // below throw.
        running = false;
        try {
            if (timer != null) {
                timer.cancel();
            }
            setCompoundDrawables(null, null, null, null);
            setEnabled(true);
            setText(defaultText);
            if (timerListener != null) {
                timerListener.onFinish();
            }
        } catch (Exception e) {
            // Any failure, including one thrown by the listener, is logged rather than passed on.
            com.orhanobut.logger.Logger.e(e, "");
        }
    }

    /**
     * 结束监听
     *
     * @param listener
     */
    public void setTimerListener(TimerListener listener) {
        this.timerListener = listener;
    }

    /**
     * 计时监听
     *
     * @param listener
     */
    public void setTimerCountingListenr(TimerCountingListener listener) {
        // Writes the same field as setTimerListener, so whichever setter ran last wins.
        this.timerListener = listener;
    }

    public interface TimerListener {

        void onFinish();
    }

    public interface TimerCountingListener extends TimerListener {

        void onTick(int n);
    }

}
