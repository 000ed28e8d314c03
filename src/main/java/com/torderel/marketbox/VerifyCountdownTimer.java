package com.torderel.marketbox;

import com.torderel.marketbox.util.CountDownHelper;

class VerifyCountdownTimer extends CountDownHelper {
    final VerifyMobileActivity activity;

    VerifyCountdownTimer(final VerifyMobileActivity verifyMobileActivity, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = verifyMobileActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished is in milliseconds, and integer division shows whole seconds, e.g.
        // 59999 shows as 59. The button stays disabled until onFinish.
        activity.getVerifyBtn.setText(activity.getString(R.string.waiting_verify_code, new Object[]{
                Long.valueOf(millisUntilFinished / 1000L)
        }));
        activity.getVerifyBtn.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.getVerifyBtn.setText(R.string.reget_verify_code);
        activity.getVerifyBtn.setEnabled(true);
    }

}
