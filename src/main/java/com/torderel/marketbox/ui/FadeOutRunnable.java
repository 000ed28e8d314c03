/*
 * One step of the indicator's fade-out. While fading is enabled, it lowers the paint alpha by
 * fadeBy, redraws, and reposts itself every 30 ms.
 */
package com.torderel.marketbox.ui;

class FadeOutRunnable implements Runnable {
    final UnderlinePageIndicator indicator;

    FadeOutRunnable(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        if (indicator.fades) {
            // Alpha is clamped at 0. For example, alpha 20 with fadeBy 30 gives 0, which ends the
            // loop.
            int fadeOutAlpha = Math.max(indicator.paint.getAlpha() - indicator.fadeBy, 0);
            indicator.paint.setAlpha(fadeOutAlpha);
            indicator.invalidate();
            if (fadeOutAlpha > 0) {
                indicator.postDelayed(this, 30);
            }
        }
    }
}
