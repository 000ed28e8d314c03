/*
 * Checks the server's reply before material info is submitted: an empty reply, or any value other
 * than the three listed codes, lets submitInfo go ahead, while a reported repeat shows an error
 * dialog instead. Every path (success, network error or error code) first calls resetCheck with
 * true and dismisses the loading indicator, so the screen is ready for another try whatever the
 * outcome. Error codes 5004, 5005 and KTB-10121 show the server message in a dialog; any other
 * code shows it as a long toast.
 */
package com.torderel.marketbox.mymerchant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.StringUtil;
import com.orhanobut.logger.Logger;

class MaterialModifyCallback implements ResponseListener<String> {

    final MaterialInfoModifyActivity activity;

    MaterialModifyCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        MaterialInfoModifyActivity.resetCheck(this.activity, true);
        this.activity.dismissLoading();
        // An empty reply means no repeat was reported, so the info is submitted straight away.
        if (!StringUtil.isNotEmpty(result)) {
            this.activity.submitInfo();
        } else {
            // "1": id card repeated, "2": merchant name repeated, "3": both
            switch (result) {
                case "1":
                    MaterialInfoModifyActivity.showErrorDialog(this.activity, this.activity.getString(R.string.cardid_repeat));
                    break;
                case "2":
                    MaterialInfoModifyActivity.showErrorDialog(this.activity, this.activity.getString(R.string.merchant_name_repeat));
                    break;
                case "3":
                    // Both repeat messages are joined with a newline so that a single dialog
                    // reports the two conflicts.
                    String message = this.activity.getString(R.string.cardid_repeat) + "\n" + this.activity.getString(R.string.merchant_name_repeat);
                    MaterialInfoModifyActivity.showErrorDialog(this.activity, message);
                    break;
                // Any other non-empty reply is treated like an empty one and submission goes
                // ahead.
                default:
                    this.activity.submitInfo();
            }
        }

    }

    @Override
    public void onError(VolleyError error) {
        MaterialInfoModifyActivity.resetCheck(this.activity, true);
        this.activity.dismissLoading();
        Logger.e("mMaterialInfoModifyCallback onNetError");
        DialogUtils.showLongToast(this.activity, R.string.error_network_connection);
    }

    @Override
    public void onCodeError(String code, String message) {
        MaterialInfoModifyActivity.resetCheck(this.activity, true);
        this.activity.dismissLoading();
        if (!"5004".equals(code) && !"5005".equals(code) && !"KTB-10121".equals(code)) {
            DialogUtils.showLongToast(this.activity, message);
        } else {
            this.showRetryDialog(message);
        }

    }

    /**
     * Builds a dialog that shows the server message with buttons labelled from the cancel and
     * change strings.
     */
    private void showRetryDialog(String message) {
        (new MaterialDialog.Builder(this.activity)).b(message).d(R.string.alert_dialog_cancel).e(R.string.change).f();
    }
}
