/*
 * Takes a photo with the device camera for the page and uploads a shrunken copy. takePhoto records
 * the callback name and the target file, then starts the camera with request code 10001.
 * onActivityResult picks up that file, shows the upload dialog, makes a 640x360 upload copy and an
 * 80x80 thumbnail, resets the upload state and hands the copy to uploadImage with an
 * UploadCallback. If any step throws, the dialog is dismissed and the page is called with a
 * failure result whose status is "1".
 */
package com.torderel.marketbox.inner.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用相机拍身份证照片并上传
 */
public class TakeIdCardPhotoFunction extends BaseJsHandler {

    public static String FUNCTION_NAME = "takeIDCardPhoto";
    /**
     * Set by takePhoto and read back in onActivityResult to find the captured image under
     * PHOTO_DIR.
     */
    File photoFile;
    /**
     * Thumbnail of the last photo, kept on the instance rather than uploaded here.
     */
    File thumbFile;
    String callbackName;
    /**
     * A single object reused across calls: buildFailureResult writes into it and returns it, so a
     * status set once stays in it.
     */
    JSONObject result = new JSONObject();
    ArrayList<String> pendingFiles = new ArrayList<String>();
    MaterialDialog progressDialog;
    boolean uploading;

    public TakeIdCardPhotoFunction(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public Object handle(JSONObject obj) {
        return takePhoto(obj);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture returns here without calling the page back.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 10001) {
            String fileName = photoFile.getName();
            // For a photo named "a.jpg", the compressed copies below are written as
            // "compressa.jpg" and "zipa.jpg" in the same directory.
            String imagePath = FileUtil2.PHOTO_DIR + fileName;
            try {
                activity.runOnUiThread(new ShowUploadDialogTask(this));
                // 压缩图片用于上传
                File file = StringUtils.compressImage(imagePath, FileUtil2.PHOTO_DIR + "compress" + fileName, 640, 360);
                // 生成缩略图
                thumbFile = StringUtils.compressImage(imagePath, FileUtil2.PHOTO_DIR + "zip" + fileName, 80, 80);
                // The upload state is reset for this photo before the upload starts.
                uploading = false;
                pendingFiles.clear();
                uploadPhoto(file);
            } catch (Exception e) {
                dismissProgress();
                DialogUtil.showLongToastRes(activity, R.string.upload_img_fail);
                callJs(callbackName, buildFailureResult());
            }
        }
    }

    public JSONObject takePhoto(JSONObject obj) {
        // Stays null when the camera opens, because the outcome then arrives through
        // onActivityResult; only a missing camera returns a result directly.
        JSONObject result = null;
        if (StringUtils.hasCamera()) {// 判断是否能调用相机
            callbackName = obj.optString("callbackName");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The local shadows the field, and both end up holding the same file.
            File photoFile = FileUtil2.createPhotoFile();
            this.photoFile = photoFile;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startForResult(intent, 10001);// 打开相机
        } else {
            DialogUtil.showLongToastRes(activity, R.string.no_default_camera);// 未检测到相机
            result = buildFailureResult();
        }
        return result;
    }

    public void uploadPhoto(File file) {
        final String fileName = file.getName();
        UploadCallback callback = new UploadCallback(this);
        MarketApi.getInstance().uploadImage(fileName, file, callback);
    }

    final void dismissProgress() {
        activity.runOnUiThread(new DismissUploadDialogTask(this));
    }

    JSONObject buildFailureResult() {
        try {
            result.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
