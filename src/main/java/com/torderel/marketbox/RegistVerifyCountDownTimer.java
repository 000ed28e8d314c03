/*
 * Drives RegistActivity's get-verify-code button during the wait between code requests: each tick
 * shows the seconds left and keeps the button disabled, and on finish the button gets its next
 * label and is re-enabled unless the number is blocked.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.util.CountDownTimer2;
import com.torderel.marketbox.util.StringUtil;

/**
 * 验证码倒计时
 */
class RegistVerifyCountDownTimer extends CountDownTimer2 {
    final RegistActivity activity;

    RegistVerifyCountDownTimer(RegistActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are whole, e.g. 45900 ms left shows 45.
        activity.mGetVerifyBtn.setText(activity.getString(R.string.waiting_verify_code, millisUntilFinished / 1000));
        activity.mGetVerifyBtn.setEnabled(false);
        activity.canSendSms = false;
    }

    @Override
    public void onFinish() {
        // After every third round (3, 6, ...) the button offers reporting that no SMS arrived;
        // round 0 never does.
        if (activity.verifyRound % 3 == 0 && activity.verifyRound != 0) {
            activity.canReportNoSms = true;
            activity.mGetVerifyBtn.setText(R.string.can_not_receive_sms);
        } else {
            activity.canReportNoSms = false;
            activity.mGetVerifyBtn.setText(R.string.reget_verify_code);
        }
        activity.canSendSms = true;
        // The button stays disabled only when the field, spaces removed, still holds the failed
        // pendingCode number and timeoutReached is set.
        if (StringUtil.isNotEmpty(activity.pendingCode)
                && activity.pendingCode.equals(StringUtil.removeSpaces(activity.mRegisterMobileEt.getText().toString()))
                && activity.timeoutReached) {
            activity.mGetVerifyBtn.setEnabled(false);
        } else {
            activity.mGetVerifyBtn.setEnabled(true);
        }
    }
}
