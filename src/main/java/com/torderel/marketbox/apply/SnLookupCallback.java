/*
 * Completes a scanned-SN lookup for the personal-info activity. The JSON body is not read. On
 * success, the SN and a second value are taken from the activity's scanParts, stored on the
 * activity, shown in the SN field and passed to handleSnCode. Any failure resets snCode to null
 * and shows a toast.
 */
package com.torderel.marketbox.apply;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;

import org.json.JSONObject;

class SnLookupCallback implements ResponseCallback2<JSONObject> {
    final MerchantPersonalInfoActivity activity;

    SnLookupCallback(MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // scanParts must hold at least two entries before this runs; with fewer entries, the array
        // reads here throw ArrayIndexOutOfBoundsException.
        activity.snCode = activity.scanParts[0];  // sn号
        // The text "null" in the second entry is stored as a real null rather than as a
        // four-letter string.
        if (TextUtils.equals(activity.scanParts[1], "null")) {
            activity.radom = null;
        } else {
            activity.radom = activity.scanParts[1];
        }
        activity.mSnNumTet.setText(activity.snCode);

        activity.handleSnCode(activity.snCode);
    }

    @Override
    public void onNetworkError(VolleyError volleyError) {
        activity.snCode = null;
        String errorMessages = ErrorMessages.getErrorMessage(volleyError,
                activity);
        DialogUtil.showLongToast(activity, errorMessages);
    }

    @Override
    public void onFailure(String errorCode, String errorInfo) {
        activity.snCode = null;
        DialogUtil.showLongToast(activity, errorInfo + "[" + errorCode
                + "]");
    }
}
