/*
 * Result handler for a use-priority request made from MaterialInfoV2Activity. It has no start
 * hook, so each outcome dismisses the progress indicator itself before acting. A success continues
 * with startAddHaoda, a transport error becomes a long toast, and a server failure is shown in a
 * message dialog with its code and description.
 */
package com.torderel.marketbox.mymerchant;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;

import org.json.JSONObject;

class UsePriorityCallback implements ResponseCallback2<JSONObject> {

    final MaterialInfoV2Activity activity;

    UsePriorityCallback(MaterialInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.dismissProgress();
        activity.startAddHaoda();
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgress();
        final String message = ErrorMessages.getErrorMessage(error, activity);
        DialogUtil.showLongToast(activity, message);
    }

    @Override
    public void onFailure(String errorCode, String errorDescription) {
        activity.dismissProgress();
        activity.showMessageDialog(errorCode, errorDescription);
    }
}
