/*
 * Handles the duplicate check on merchant info before preview. The server replies with a string
 * flag. An empty or unrecognised flag continues to the priority check and preview, while "1", "2"
 * and "3" show duplicate messages through access$5200. A coded error either passes a message and a
 * screen class to access$5300 or appears as a toast. Loading shows while the request runs.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.StringUtil;

class MerchantInfoRequestCallback extends com.torderel.marketbox.network.callback.BaseResponseCallback<java.lang.String> {
    final MerchantInfoEntryFragment fragment;

    MerchantInfoRequestCallback(final MerchantInfoEntryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final java.lang.String str) {
        super.onSuccess(str);

        // An empty reply, as StringUtil judges it, counts as no duplicate and goes straight to the
        // priority check.
        if (!StringUtil.isNotEmpty(str)) {
            this.fragment.checkPriorityAndPreview();
        } else {
            switch (str) {
                case "1":
                    final String idCardRepeat = this.fragment.getString(R.string.cardid_repeat);
                    MerchantInfoEntryFragment.access$5200(this.fragment, idCardRepeat);
                    break;
                case "2":
                    final String nameRepeat = this.fragment.getString(R.string.merchant_name_repeat);
                    MerchantInfoEntryFragment.access$5200(this.fragment, nameRepeat);
                    break;
                case "3":
                    final String cardId = this.fragment.getString(R.string.cardid_repeat);
                    final String merchantRepeat = this.fragment.getString(R.string.merchant_name_repeat);
                    // When both duplicates occur, the two messages are joined on separate lines.
                    final String msg = cardId + "\n" + merchantRepeat;
                    MerchantInfoEntryFragment.access$5200(this.fragment, msg);
                    break;
                default:
                    this.fragment.checkPriorityAndPreview();
                    break;
            }
        }
    }

    @Override
    public void onCodeError(final String code, final String errorMessage) {
        // Loading is hidden here before the error is shown, in addition to onFinish.
        this.fragment.activity.hideLoading();

        // Code 5004 leads to the business info screen, while 5005 and KTB-10121 lead to the
        // personal info screen. Each message ends with its code in brackets, for example "Bad
        // name[5005]".
        if ("5004".equals(code)) {
            MerchantInfoEntryFragment.access$5300(this.fragment, errorMessage + "[" + code + "]", MerchantBusinessInfoActivity.class);
        } else if ("5005".equals(code)) {
            MerchantInfoEntryFragment.access$5300(this.fragment, errorMessage + "[" + code + "]", MerchantPersonalInfoActivity.class);
        } else if ("KTB-10121".equals(code)) {
            MerchantInfoEntryFragment.access$5300(this.fragment, errorMessage + "[" + code + "]", MerchantPersonalInfoActivity.class);
        } else {
            DialogUtils.showLongToast(this.fragment.activity, errorMessage + "[" + code + "]");
        }
    }

    @Override
    public void onStart() {
        this.fragment.activity.showLoading();
    }

    @Override
    public void onFinish() {
        this.fragment.activity.hideLoading();
    }
}
