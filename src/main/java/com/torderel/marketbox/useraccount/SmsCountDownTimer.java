/*
 * Drives the get-code button of UserAccountCheckMsmAndIdCardActivity during the wait between SMS
 * code requests. Each tick shows the seconds left and locks the button and the mobile field. When
 * the time runs out, it picks the button label and decides whether the button may be pressed
 * again.
 */
package com.torderel.marketbox.useraccount;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.CountDownTimer2;
import com.torderel.marketbox.util.StringUtil;

class SmsCountDownTimer extends CountDownTimer2 {
    final UserAccountCheckMsmAndIdCardActivity activity;

    SmsCountDownTimer(UserAccountCheckMsmAndIdCardActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity =activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining time is truncated to whole seconds, so 59,999 ms shows as 59.
        activity.mGetVerifyBtn.setText(activity.getString(R.string.waiting_verify_code, millisUntilFinished / 1000));
        activity.mGetVerifyBtn.setEnabled(false);
        activity.mobileEditable = false;
    }

    @Override
    public void onFinish() {
        // every third request offers the "can not receive sms" option
        if (activity.codeSentCount % 3 == 0 && activity.codeSentCount != 0) {
            activity.cannotReceiveSmsMode = true;
            activity.mGetVerifyBtn.setText(R.string.can_not_receive_sms);
        } else {
            // With codeSentCount 3 or 6 the branch above is taken, while 0, 1, 2 or 4 give the
            // plain re-send label.
            activity.cannotReceiveSmsMode = false;
            activity.mGetVerifyBtn.setText(R.string.reget_verify_code);
        }
        activity.mobileEditable = true;
        // The button stays disabled only when pendingValue is non-empty, equals the normalized
        // number now in the mobile field, and verifyFinished is set. Otherwise it is enabled
        // again.
        if (StringUtil.isNotEmpty(activity.pendingValue) &&
                activity.pendingValue.equals(StringUtil.normalizeMobile(activity.mRegisterMobileEt.getText().toString())) &&
                activity.verifyFinished) {
            activity.mGetVerifyBtn.setEnabled(false);
        } else {
            activity.mGetVerifyBtn.setEnabled(true);
        }
    }
}
