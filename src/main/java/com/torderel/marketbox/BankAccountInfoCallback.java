/*
 * Reports the result of a bank card change request back to RegBankAccountInfoActivity through
 * onModifyResult: true with no code or message on success, and false with either the server error
 * code and message or a localized network error text on failure.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.BaseResponseCallback;

import org.json.JSONObject;

class BankAccountInfoCallback extends BaseResponseCallback<JSONObject> {
    final RegBankAccountInfoActivity activity;

    BankAccountInfoCallback(RegBankAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        activity.onModifyResult(true, null, null);
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgressDialog();
        // A transport failure has no error code, so null is passed and the message comes from
        // string resources.
        activity.onModifyResult(false, null, activity.getResources().getString(
                R.string.net_error_modify_bank_card_info_error));
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onCodeError(String errorCode, String defMsg) {
        activity.dismissProgressDialog();
        activity.onModifyResult(false, errorCode, defMsg);
    }
}
