/*
 * Click handler for one channel choice in a dialog of RegChannelActivity. It fills the channel
 * input with that choice, enables the next button and closes the dialog. Each instance carries the
 * number, name and dialog of a single choice.
 */
package com.torderel.marketbox;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.util.StringUtils;

class ChannelSelectListener implements View.OnClickListener {

    private final RegChannelActivity activity;
    private final String channelNo;
    private final String channelName;
    private final Dialog dialog;

    ChannelSelectListener(RegChannelActivity activity,String channelNo,String channelName,Dialog dialog){
        this.activity = activity;
        this.channelNo = channelNo;
        this.channelName = channelName;
        this.dialog = dialog;
    }
    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The channel number is preferred, and when StringUtils.isNotEmpty rejects it the name is
        // used instead. For example, a choice with no number and name X writes X.
        if (StringUtils.isNotEmpty(channelNo)) {
            activity.mEtChannelNo.setText(channelNo);
        } else {
            activity.mEtChannelNo.setText(channelName);
        }
        activity.mBtnRecommendNext.setEnabled(true);
        dialog.dismiss();
    }
}
