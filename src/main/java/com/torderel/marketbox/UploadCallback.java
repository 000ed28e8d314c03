/*
 * Handles the result of the registration upload started by UploadingActivity. Success clears the
 * cached photos, the saved registration model and local image files. It then closes every open
 * activity and opens LoginActivity prefilled with the new account's name, password and system
 * type. Code errors and network errors write a message to the error text and re-enable and show
 * the back button. Each outcome sets the activity's canExit to false.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.BaseResponseCallback;
import com.torderel.marketbox.photo.TakePhotoCache;
import com.torderel.marketbox.session.CommonCacheHelper;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.FileUtils;
import com.torderel.marketbox.util.StringUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

class UploadCallback extends BaseResponseCallback<JSONObject> {

    final UploadingActivity activity;

    UploadCallback(UploadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        activity.canExit = false;

        activity.mStatus.setText(R.string.isuploadsuccess);
        activity.mProgressTv.setText(null);

        // 清除缓存
        new TakePhotoCache(
                activity).deletePhotoFiles(
                activity.registModel.phone);
        CommonCacheHelper.deleteRegistModel(activity);

        // Removes the local copy of the bank card image; for direct-sale accounts the cached
        // signature picture is removed as well.
        deleteUploadedFile(activity.registModel.bankCardImg);
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == activity.registModel.getSystemType()) {
            // 需要删除电子签名
            activity.deleteCachedFile(activity.registModel.pictures
                    .get("SIGNATURE_PICTURE"));
        }

        // Name and password are read here because registModel is set to null at the end and the
        // login intent still needs them.
        String name = activity.registModel.systemName;
        String pwd = activity.registModel.password;
        // 清除所有展示过的Activity
        activity.appManager.finishAll();
        activity.startActivity(new Intent(activity,
                LoginActivity.class).putExtra("loginflag", true)
                .putExtra("loginname", name).putExtra("loginpassword",
                        pwd).putExtra("systemType", activity.registModel.getSystemType()));

        // Cleared last, because every step above still reads registModel, including getSystemType
        // in the intent.
        activity.registModel = null;

    }

    /**
     * 成功上传删除照片
     *
     * @param bankCardImg
     */
    public void deleteUploadedFile(String bankCardImg) {
        // Builds the path from the directory given by FileUtils.getOpenTreasureDir plus the file
        // name of the given image path, so only a same-named file in that directory is removed. An
        // IOException is printed and the deletion is skipped.
        if (StringUtil.isNotEmpty(bankCardImg)) {
            try {
                String path = FileUtils.getOpenTreasureDir(
                        activity).getAbsolutePath()
                        + "/"
                        + FileUtils.getFileName(bankCardImg);
                StringUtil.chmod("777", path);
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCodeError(String responseCode, String errorDescription) {
        activity.canExit = false;
        activity.mTvError.setText(errorDescription);

        // Response code "1052" also shows the errorProxyId toast on top of the error text.
        if ("1052".equals(responseCode)) {
            DialogUtils.showLongToast(activity,
                    R.string.errorProxyId);
        }
        activity.mBtnBack.setViewEnable(true);
        activity.mBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.canExit = false;
        activity.mTvError.setText(activity.getResources().getText(
                R.string.error_network_connection));
        activity.mBtnBack.setViewEnable(true);
        activity.mBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {

    }
}
