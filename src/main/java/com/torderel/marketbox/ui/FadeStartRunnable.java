/*
 * Starts the indicator's fade by posting its fadeRunnable, but only while the fades flag is set.
 */
package com.torderel.marketbox.ui;

class FadeStartRunnable implements Runnable {
    final UnderlinePageIndicator indicator;

    FadeStartRunnable(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        if (indicator.fades) {
            indicator.post(indicator.fadeRunnable);
        }
    }
}
