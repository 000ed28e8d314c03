/*
 * Click listener base that passes a click on to onDebouncedClick only when more than 500 ms have
 * passed since the last click it passed on; subclasses implement onDebouncedClick instead of
 * onClick.
 */
package com.torderel.marketbox.useraccount.click;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    public abstract void onDebouncedClick(View v);

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        long now = Calendar.getInstance().getTimeInMillis();

        // 500毫秒内的重复点击被忽略
        if (now - lastClickTime > 500) {
            // The time is stored only for clicks that are passed on, so ignored clicks do not
            // extend the 500 ms window.
            lastClickTime = now;
            this.onDebouncedClick(v);
        }
    }
}
