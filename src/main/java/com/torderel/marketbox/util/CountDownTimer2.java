package com.torderel.marketbox.util;

/**
 * Second name of CountDownHelper, under which part of the app declares its timers.
 */
public abstract class CountDownTimer2 extends CountDownHelper {

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public synchronized CountDownTimer2 start() {
        super.start();
        return this;
    }
}
