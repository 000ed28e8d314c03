/*
 * Handles the reply that lists one day's sign-in locations. Every outcome first dismisses the
 * activity's progress indicator. Success then lists the addresses in a dialog titled with the date
 * given at construction, a server failure toasts its code and message, and a network error toasts
 * a connection message.
 */
package com.torderel.marketbox;

import android.support.v7.app.AlertDialog;

import com.torderel.marketbox.model.OLocationModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;

import java.util.ArrayList;

/**
 * The sign-ins of one day: shown in a list dialog titled with the date, one address per sign-in.
 */
class SignDetailCallback implements ResponseCallback2<ArrayList<OLocationModel>> {
    final SignPersonDailyRecordActivity activity;
    final String date;

    SignDetailCallback(SignPersonDailyRecordActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onSuccess(ArrayList<OLocationModel> locations) {
        activity.dismissProgress();
        // A null list becomes an empty array, so the dialog still appears, with the date and no
        // rows.
        String[] addresses = new String[locations == null ? 0 : locations.size()];
        for (int i = 0; i < addresses.length; i++) {
            addresses[i] = locations.get(i).getAddress();
        }
        // With a null click listener, tapping a row runs no handler.
        new AlertDialog.Builder(activity).setTitle(date).setItems(addresses, null).create().show();
    }

    @Override
    public void onFailure(String errorNo, String errorInfo) {
        activity.dismissProgress();
        // The string resource takes the message first and the code second, the reverse of the
        // callback's parameter order.
        DialogUtil.showFormattedToastRes(activity, R.string.error_desc_code, errorInfo, errorNo);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        activity.dismissProgress();
        DialogUtil.showLongToastRes(activity, R.string.error_network_connection);
    }
}
