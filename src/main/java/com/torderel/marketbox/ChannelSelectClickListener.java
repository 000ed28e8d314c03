/*
 * Handles a tap on a channel choice in a dialog: it fills the activity's channel number field,
 * enables the next button, then closes the dialog.
 */
package com.torderel.marketbox;

import android.app.Dialog;
import android.view.View;

import com.torderel.marketbox.util.StringUtil;

/**
 * 渠道选择监听器
 */
class ChannelSelectClickListener implements View.OnClickListener {
    final RegChannelActivity activity;
    final String channelNo;
    final String fallbackChannelNo;
    final Dialog dialog;

    ChannelSelectClickListener(RegChannelActivity activity, String channelNo, String fallbackChannelNo, Dialog dialog) {
        this.activity = activity;
        this.channelNo = channelNo;
        this.fallbackChannelNo = fallbackChannelNo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When StringUtil.isNotEmpty rejects channelNo, fallbackChannelNo is written instead, so
        // the field is filled either way; e.g. channelNo "" with fallback "A1" writes "A1".
        if (StringUtil.isNotEmpty(channelNo)) {
            activity.mEtChannelNo.setText(channelNo);
        } else {
            activity.mEtChannelNo.setText(fallbackChannelNo);
        }
        activity.mBtnRecommendNext.setEnabled(true);
        dialog.dismiss();
    }
}
