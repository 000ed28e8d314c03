package com.torderel.marketbox.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task once, after the given delay, on a Timer thread of its own, and stops that thread
 * when the task is done.
 */
public final class OneShotTimer {

    private OneShotTimer() {
    }

    public static void schedule(final TimerTask task, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, delay);
    }
}
