/*
 * Handles a click on a TipsEditText by first passing it to VdsAgent.onClick and then requesting
 * focus on the inner editText field.
 */
package com.torderel.marketbox.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TipsEditTextClickListener implements View.OnClickListener {

    final TipsEditText editText;

    TipsEditTextClickListener(TipsEditText tipsEditText) {
        this.editText = tipsEditText;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 获得焦点
        editText.editText.requestFocus();
    }

}
