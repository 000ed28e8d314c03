/*
 * Turns the bind response into a call to goToResult in each of its three cases: "1" with the SN,
 * cycle and rate text on success, or "0" with an error message otherwise.
 */
package com.torderel.marketbox.addhaoda;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ResponseCallback2;

import org.json.JSONObject;

class AddHaodaCommitListener implements ResponseCallback2<JSONObject> {
    final AddHaodaActivity activity;

    AddHaodaCommitListener(AddHaodaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(JSONObject response) {
        // Example: SN 123, cycle T1 and rate 0.6 give "123&T1,0.6", which the result screen splits
        // on "&".
        String reason = activity.mTetSnNum.getText() + "&" + activity.mTvCyclesName.getText() + "," + activity.mTvRateName.getText();
        activity.goToResult("1", reason);

    }


    @Override
    public void onError(VolleyError error) {
        String reason = ErrorMessages.getMessage(error, activity);
        activity.goToResult("0", reason);
    }

    @Override
    public void onFailure(String code, String msg) {
        // Example: message "busy" with code 500 becomes "busy[500]".
        String reason = msg + "[" + code + "]";
        activity.goToResult("0", reason);

    }
}
