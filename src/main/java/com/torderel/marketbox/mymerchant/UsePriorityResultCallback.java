/*
 * Handles the result of using a priority card for MaterialInfoV2Activity, with progress shown for
 * the length of the request. On a result, the next menu item is hidden, the reject reason text is
 * replaced by the priority_card_used message, and the dialog is cancelled if it is still open.
 */
package com.torderel.marketbox.mymerchant;

import android.app.Dialog;

import com.torderel.marketbox.R;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UsePriorityResultCallback extends ResponseCallback<JSONObject> {

    final MaterialInfoV2Activity activity;
    final Dialog dialog;

    UsePriorityResultCallback(MaterialInfoV2Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        super.onResult(jsonObject);
        // The result field is only logged. A JSONException from reading it is logged too, and the
        // view updates below run whether or not the field is present.
        if (jsonObject.has("result")) {
            try {
                Logger.d((String) jsonObject.get("result"));
            } catch (JSONException e) {
                Logger.e(e, "");
            }
        }
        activity.menuNext.setVisible(false);
        activity.mRejectReasonTv.setText(activity.getString(R.string.priority_card_used));

        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
