/*
 * Turns each captured image into a registration attempt and reports its outcome through the
 * registration handler. The handler hears about the image at once. A null region fails it straight
 * away as unusable, with no upload. Otherwise a new thread uploads the bytes for the stored user,
 * and the outcome is posted back through the Handler. Every path ends by writing a copy of the
 * image to external storage, with the detection and upload results in its file name.
 */
package com.zaltevio.face.databaseimagesdk.fanpaizhao;

import android.os.Handler;

import com.zaltevio.face.databaseimagesdk.upload.DatabaseImageSDK;
import com.zaltevio.face.utilities.algorithms.DetectedRect;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.FileUtil;
import com.zaltevio.face.utilities.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeoutException;

public class RegisterListenerAdapter implements OnDatabaseImageCapturedEventListener {
    private static final String TAG = "RegisterListenerAdapter";

    /**
     * Receives the image, then one failure or one success report for each captured image.
     */
    UserImageRegistrationHandlerIf registrationHandler;
    DatabaseImageSDK imageSdk;
    UserInfo userInfo;
    Integer userId;
    /**
     * Thread that success and failure callbacks and the later image save are posted to.
     */
    Handler mainHandler;

    public RegisterListenerAdapter(DatabaseImageSDK imageSdk, UserInfo userInfo, Integer userId, UserImageRegistrationHandlerIf registrationHandler, Handler handler){
        this.imageSdk = imageSdk;
        this.userInfo = userInfo;
        this.userId = userId;
        this.registrationHandler = registrationHandler;
        this.mainHandler = handler;
    }

    @Override
    public void OnDatabaseImageCaptured(final byte[] picBytes, DetectedRect cuttedIdcardRect) {
        // Reported before any check, so the handler sees the image even when it is then rejected.
        registrationHandler.onImageTaken(picBytes);
        if(cuttedIdcardRect == null){
            //人脸不存在或太小，返回照片质量不合格
            // validate fail
            registrationHandler.onImageUploadFail(UserImageRegistrationHandlerIf.IMAGE_QUALITY_VALIDATE_FAIL, "检测不到人脸");
            // Saved as "noface_reject", since nothing was detected or uploaded.
            saveDatabaeImage(picBytes, false, false);
            return;
        }

        // The upload runs off the caller's thread; only its result goes back through mainHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as the network code so that timeouts and I/O failures report
                // NETWORK_ERROR without setting rc again; only a clean return sets 0.
                int rc = UserImageRegistrationHandlerIf.NETWORK_ERROR;
                String msg = "";
                try {
                    imageSdk.uploadDatabaseImage(userInfo, userId, picBytes);
                    rc = 0;
                } catch (TimeoutException e) {
                    LogUtil.e(TAG, "Upload user image", e);
                    msg = "网络超时";
                } catch (IOException e) {
                    LogUtil.e(TAG, "upload user image", e);
                    msg = "网络异常";
                } catch (RuntimeException e) {
                    LogUtil.e(TAG, "uplaod user image", e);
                    // A runtime failure from the upload is reported as bad image quality rather
                    // than as a network fault.
                    rc = UserImageRegistrationHandlerIf.IMAGE_QUALITY_VALIDATE_FAIL;
                    msg = "照片质量不合格";
                }
                // Copied into final locals because the anonymous Runnable can only capture
                // effectively final values.
                final int resultCode = rc;
                final String errorMessage = msg;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 0 is the only success code; any other value goes to onImageUploadFail
                        // with the message chosen above.
                        if (resultCode == 0) {
                            registrationHandler.onImageUploadSuccess();
                            saveDatabaeImage(picBytes, true, true);
                        } else {
                            registrationHandler.onImageUploadFail(resultCode, errorMessage);
                            saveDatabaeImage(picBytes, true, false);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Builds the name from access id, user id, both flags and a 14-digit timestamp. For example, a
     * successful upload for access id A and user 7 writes
     * appdata/fanpai/A_7_detected_uploaded_<timestamp>.jpg. Write failures are logged and not
     * passed on.
     */
    public void saveDatabaeImage(byte[] picBytes, boolean detected, boolean uploaded){
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            File dstFile = new File(String.format(FileUtil.EXTERNAL_STORAGE_DIRECTORY.getAbsolutePath() + "/appdata/fanpai/%s_%s_%s_%s_%s.jpg",
                    userInfo.getAccessInfo().getAccessId(),
                    userInfo.getUserId(), detected ? "detected" : "noface",
                    uploaded ? "uploaded" : "reject", simpleDateFormat.format(new Date())));
            File dir = dstFile.getParentFile();
            // Creates the folder on first use; the stream can't open a file whose parent folder is
            // missing.
            dir.mkdirs();
            FileOutputStream outputStream = new FileOutputStream(dstFile);
            // The finally block closes the stream even when write throws.
            try {
                outputStream.write(picBytes);
            } finally {
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, "无法保存翻拍的证件照", e);
        } catch (IOException e) {
            LogUtil.e(TAG, "无法保存翻拍的证件照", e);
        }
    }
}
