/*
 * Works like BannerClickListener: it records the click with the tracking agent, then forwards its
 * stored position to the banner's onBannerItemClickListener when that is not null.
 */
package com.torderel.marketbox.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class BannerItemClickListener implements View.OnClickListener {
    final BannerLayout banner;
    final int position;

    BannerItemClickListener(BannerLayout banner, int position) {
        this.banner = banner;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (banner.onBannerItemClickListener != null) {
            banner.onBannerItemClickListener.onItemClick(position);
        }
    }
}
