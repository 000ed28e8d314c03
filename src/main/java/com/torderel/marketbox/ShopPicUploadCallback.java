/*
 * Reports a shop picture upload to MyOppModifyActivity, and every outcome first dismisses the
 * progress dialog. Success records the returned url as the opportunity's shop picture, renames the
 * local temporary file to the file name taken from that url and shows a success toast. Failure
 * shows a toast with either a network error message or a formatted code error.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ProgressListener;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.FileUtils;

class ShopPicUploadCallback implements ProgressListener<String> {

    final MyOppModifyActivity activity;

    ShopPicUploadCallback(MyOppModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        activity.dismissProgressDialog();
        // 需要保存结果
        activity.oppModel.setShopPIC(url);
        // 将临时文件重名名为返回的结果
        activity.shopPicFile = FileUtils.renameFileInDir(activity, activity.shopPicFile,
                FileUtils.getFileName(url));
        DialogUtils.showLongToast(activity, R.string.more_companyInfo_success_img);
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgressDialog();
        DialogUtils.showLongToast(activity, NetworkErrors.getErrorMessage(error, activity));
    }

    @Override
    public void onCodeError(String errorCode, String defMsg) {
        activity.dismissProgressDialog();
        // The format receives defMsg first and errorCode second.
        DialogUtils.showFormattedLongToastById(activity, R.string.error_desc_code,
                defMsg, errorCode);
    }

    @Override
    public void onProgress(int progress) {

    }
}
