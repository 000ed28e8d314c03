/*
 * Drives banner auto-play. Each message whose what equals the banner's autoPlayWhat moves the
 * pager forward one page with animation, then queues the same message again after
 * autoPlayDuration.
 */
package com.torderel.marketbox.ui;

import android.os.Handler;
import android.os.Message;

class AutoScrollCallback implements Handler.Callback {
    final BannerLayout banner;

    AutoScrollCallback(BannerLayout banner) {
        this.banner = banner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == banner.autoPlayWhat) {
            if (banner.pager != null) {
                banner.pager.setCurrentItem(banner.pager.getCurrentItem() + 1, true);
                // Re-sending keeps the loop running until that message is removed from the
                // handler. With no pager, nothing is queued and the loop ends.
                banner.handler.sendEmptyMessageDelayed(banner.autoPlayWhat, banner.autoPlayDuration);
            }
            return false;
        } else {
            return false;
        }
    }
}
