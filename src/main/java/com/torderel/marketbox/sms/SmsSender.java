package com.torderel.marketbox.sms;

import android.content.Context;
import android.telephony.SmsManager;

import com.orhanobut.logger.Logger;
import com.torderel.marketbox.R;

/**
 * Tells the registered mobile by SMS that the registration was submitted.
 */
public class SmsSender {

    private final Context context;

    public SmsSender(Context context) {
        this.context = context;
    }

    /**
     * A failure (no SMS service, no permission) is only logged: registration has already succeeded.
     */
    public void send(String mobile) {
        try {
            SmsManager.getDefault().sendTextMessage(mobile, null, context.getString(R.string.isuploadsuccess), null, null);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }
}
