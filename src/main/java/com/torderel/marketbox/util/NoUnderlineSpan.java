/*
 * Clickable text span that forwards each click to a LocationCallback and draws like a link without
 * the underline.
 */
package com.torderel.marketbox.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torderel.marketbox.location.LocationCallback;

final class NoUnderlineSpan extends ClickableSpan {
	final LocationCallback callback;

	NoUnderlineSpan(LocationCallback callback) {
		this.callback = callback;
	}

	public void onClick(View view) {
		this.callback.onResult();
	}

	public void updateDrawState(TextPaint paint) {
		// Calling super first keeps its link styling; only the underline is then turned off.
		super.updateDrawState(paint);
		paint.setUnderlineText(false);
	}
}
