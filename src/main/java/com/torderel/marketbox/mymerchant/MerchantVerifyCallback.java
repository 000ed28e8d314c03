package com.torderel.marketbox.mymerchant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.StringUtil;
import com.torderel.marketbox.util.ToastUtil;
import com.orhanobut.logger.Logger;

/**
 * Handles the reply of the duplicate-merchant check. Every outcome first re-enables the button and
 * hides the progress. An empty or unrecognised response submits the material at once. Codes "1",
 * "2" and "3" ask the user through the continue-submit dialog instead.
 */
class MerchantVerifyCallback extends ResponseCallback<String> {
    final MaterialInfoModifyActivity activity;

    MerchantVerifyCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.initButton(true);
        activity.dismissProgress();
        if (!StringUtil.isNotEmpty(response)) {
            activity.submitMaterial();
            return;
        }
        // "1" shows the cardid_repeat text, "2" shows merchant_name_repeat, and "3" joins both on
        // two lines.
        switch (response) {
            case "1":
                activity.showContinueSubmitDialog(activity.getString(R.string.cardid_repeat));
                break;
            case "2":
                activity.showContinueSubmitDialog(activity.getString(R.string.merchant_name_repeat));
                break;
            case "3":
                activity.showContinueSubmitDialog(activity.getString(R.string.cardid_repeat)
                        + "\n" + activity.getString(R.string.merchant_name_repeat));
                break;
            default:
                activity.submitMaterial();
                break;
        }
    }

    @Override
    public void onError(VolleyError error) {
        // On a network error the user gets a generic connection toast, and the form stays editable
        // so the user can try again.
        activity.initButton(true);
        activity.dismissProgress();
        Logger.e("mMaterialInfoModifyCallback onNetError");
        ToastUtil.showLongToastRes(activity, R.string.error_network_connection);
    }

    @Override
    public void onFailure(String code, String extraMsg) {
        activity.initButton(true);
        activity.dismissProgress();
        // These three failure codes show the server's message in a dialog. Any other code shows it
        // as a long toast.
        if ("5004".equals(code) || "5005".equals(code) || "KTB-10121".equals(code)) {
            showDialog(extraMsg);
        } else {
            ToastUtil.showLongToast(activity, extraMsg);
        }
    }

    /**
     * No callback is attached, so either button only closes the dialog and nothing is submitted.
     */
    private void showDialog(String msg) {
        new MaterialDialog.Builder(activity)
                .content(msg)
                .positiveText(R.string.alert_dialog_cancel)
                .negativeText(R.string.change)
                .show();
    }

}
