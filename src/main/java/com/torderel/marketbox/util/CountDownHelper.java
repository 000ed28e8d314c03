/*
 * Counts down on the main thread by re-posting one message. Each tick works out the time left from
 * a deadline on the elapsedRealtime clock, so delays in handling do not add up. The start, cancel
 * and reset methods and the message handler all lock this object and share the cancelled flag and
 * the deadline. Subclasses give onTick and onFinish.
 */
package com.torderel.marketbox.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时：start 后每隔 countDownInterval 回调 onTick(剩余毫秒)，到时回调 onFinish。
 * cancel 停止计时；reset 清除取消状态，之后可重新 start。
 */
public abstract class CountDownHelper {

    private static final int MSG = 1;

    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInFuture;
    private boolean cancelled;

    /**
     * Bound to the main looper, so onTick and onFinish run on the UI thread whichever thread calls
     * start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownHelper.this) {
                if (cancelled) {
                    return;
                }
                // elapsedRealtime counts time since boot and ignores changes to the wall clock.
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    onTick(millisLeft);
                    // The next wait is never longer than the time left. With 10000 ms and a 1000
                    // ms interval, a 400 ms remainder waits 400 ms and then finishes.
                    sendMessageDelayed(obtainMessage(MSG), Math.min(countDownInterval, millisLeft));
                }
            }
        }
    };

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public synchronized CountDownHelper start() {
        cancelled = false;
        // A duration of zero or less calls onFinish right away, on the calling thread, with no
        // onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        // Clears any pending tick, so calling start again restarts the count rather than running
        // two chains.
        handler.removeMessages(MSG);
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        // Removing the queued message stops the chain; the flag also stops a message already being
        // handled.
        handler.removeMessages(MSG);
    }

    public synchronized void reset() {
        cancelled = false;
        // Pending messages are not removed here; the count runs again only after a new start.
        stopTimeInFuture = 0;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
