/*
 * Clickable text span that passes a tap on its text, through the VdsAgent-instrumented onClick, to
 * a BankListListener. It draws the link without an underline but otherwise keeps the default link
 * style.
 */
package com.torderel.marketbox.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.listener.BankListListener;

final class NoUnderlineClickableSpan extends ClickableSpan {
    final BankListListener listener;

    /**
     * The listener must be non-null, because onClick calls it without a check.
     */
    NoUnderlineClickableSpan(BankListListener bankListListener) {
        listener = bankListListener;
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        listener.onClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Must run after super.updateDrawState, which applies the link colour and the underline;
        // the underline is then switched off.
        ds.setUnderlineText(false);
    }
}
