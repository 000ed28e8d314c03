/*
 * Android CountDownTimer that rewrites the code-request button text on each tick, and at the end
 * restores the retry text and makes the button clickable and enabled.
 */
package com.torderel.marketbox.xhd;

import android.os.CountDownTimer;

import com.torderel.marketbox.R;

/**
 * Counts down before another code can be requested, then frees the button again.
 */
class VerifyCountDownTimer extends CountDownTimer {
    final VerificationBaseMessageActivity activity;

    VerifyCountDownTimer(VerificationBaseMessageActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds by integer division: 59999 ms left shows 59, and 999 ms would show
        // 0.
        activity.mBtnGetVerify.setText(activity.getString(R.string.waiting_verify_code, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // Clickable and enabled are both restored at the end.
        activity.mBtnGetVerify.setText(R.string.reget_verify_code);
        activity.mBtnGetVerify.setClickable(true);
        activity.mBtnGetVerify.setEnabled(true);
    }
}
