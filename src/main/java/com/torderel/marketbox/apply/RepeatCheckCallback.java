/*
 * Handles the repeat check for the entry fragment. An empty result moves on to the priority
 * request. Codes "1", "2" and "3" show a submit dialog naming the repeated ID card, the merchant
 * name, or both, and any other non-empty result also proceeds. Errors 5004, 5005 and KTB-10121
 * open a change dialog pointing at the business-info or personal-info screen, and any other error
 * becomes a toast.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

class RepeatCheckCallback extends ResponseCallback<String> {
    final MerchantInfoEntryFragment fragment;

    RepeatCheckCallback(MerchantInfoEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // Negated isNotEmpty, so an empty result, and anything else isNotEmpty rejects, counts as
        // a passed check.
        if (!StringUtils.isNotEmpty(result)) {
            fragment.requestPriorityAuth();
        } else {
            // 重复验证，如果验证结果不为空，重复验证失败
            switch (result) {
                case "1":
                    fragment.showSubmitDialog(fragment.getString(R.string.cardid_repeat));
                    break;
                case "2":
                    fragment.showSubmitDialog(fragment.getString(R.string.merchant_name_repeat));
                    break;
                case "3":
                    // Code "3" joins both messages on separate lines in one dialog.
                    String resultString = fragment.getString(R.string.cardid_repeat) + "\n" + fragment.getString(R.string.merchant_name_repeat);
                    fragment.showSubmitDialog(resultString);
                    break;
                // An unknown code is handled like an empty result and proceeds to the priority
                // request.
                default:
                    fragment.requestPriorityAuth();
                    break;
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String errorInfo) {
        // Progress is dismissed here and again in onFinish, so the spinner is gone before any
        // dialog or toast is shown.
        fragment.activity.dismissProgress();
        if ("5004".equals(errorCode)) {
            // The message keeps the code in brackets, as in "Info[5004]". Code 5004 targets the
            // business-info screen, while 5005 and KTB-10121 target the personal-info screen.
            fragment.showChangeDialog(errorInfo + "[" + errorCode + "]", MerchantBusinessInfoActivity.class);
        } else if ("5005".equals(errorCode)) {
            fragment.showChangeDialog(errorInfo + "[" + errorCode + "]", MerchantPersonalInfoActivity.class);
        } else if ("KTB-10121".equals(errorCode)) {
            fragment.showChangeDialog(errorInfo + "[" + errorCode + "]", MerchantPersonalInfoActivity.class);
        } else {
            DialogUtil.showLongToast(fragment.activity, errorInfo + "[" + errorCode + "]");
        }
    }

    @Override
    public void onLoginExpired() {
        fragment.activity.logoutAndRedirect();
    }

    @Override
    public void onFinish() {
        fragment.activity.dismissProgress();
    }
}
