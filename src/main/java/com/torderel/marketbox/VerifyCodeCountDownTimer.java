/*
 * Count-down for the get-verify-code button of VerifyMobileActivity. Each tick shows the remaining
 * seconds and keeps the button disabled; when it ends the button shows the reget text and is
 * enabled again.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.util.CountDownTimer2;

class VerifyCodeCountDownTimer extends CountDownTimer2 {
    final VerifyMobileActivity activity;

    VerifyCodeCountDownTimer(VerifyMobileActivity activity,
                             long millisInFuture,
                             long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: with 59,500 ms left the button shows 59 seconds.
        activity.getVerifyBtn.setText(activity.getString(
                R.string.waiting_verify_code,
                millisUntilFinished / 1000));
        activity.getVerifyBtn.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.getVerifyBtn.setText(R.string.reget_verify_code);
        activity.getVerifyBtn.setEnabled(true);
    }
}
