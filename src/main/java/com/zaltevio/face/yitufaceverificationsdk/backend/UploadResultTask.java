/*
 * Builds and posts one session result on a background thread. It flattens the action results into
 * two parallel code lists and assembles a JSON request with access info, a fixed app identity,
 * session and user ids, the verification outcome and optional Base64 images. It may save a copy to
 * external storage, then sends the request as a signed POST to the status upload URL. Every
 * failure is caught and logged, and nothing is returned to the caller.
 */
package com.zaltevio.face.yitufaceverificationsdk.backend;

import android.util.Base64;

import com.zaltevio.face.utilities.backend.RequestWithSignatureHelper;
import com.zaltevio.face.utilities.backend.ServiceURLs;
import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.datatype.ActionResult;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.FileUtil;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class UploadResultTask implements Runnable {
    final ResultUploader owner;
    /**
     * Raw lists: elements are cast to ActionResult and DetectionFrame when read, and an element of
     * another type raises a ClassCastException that the outer catch logs, ending the upload.
     */
    final List actionResults;
    final String packageName;
    final String sessionId;
    final UserInfo userInfo;
    final int pairVerifyResult;
    final float pairVerifySimilarity;
    final List detectionFrames;

    UploadResultTask(ResultUploader owner, List actionResults, String packageName,
                     String sessionId, UserInfo userInfo, int pairVerifyResult,
                     float pairVerifySimilarity, List detectionFrames) {
        this.owner = owner;
        this.actionResults = actionResults;
        this.packageName = packageName;
        this.sessionId = sessionId;
        this.userInfo = userInfo;
        this.pairVerifyResult = pairVerifyResult;
        this.pairVerifySimilarity = pairVerifySimilarity;
        this.detectionFrames = detectionFrames;
    }

    @Override
    public void run() {

        try {
            List<Integer> actionTypeCodeList = new ArrayList<>();
            List<Integer> actionResultCodeList = new ArrayList<>();
            // Index i of both lists comes from the same ActionResult, so action_types[i] and
            // action_results[i] describe one action.
            for (final Object actionResult : actionResults) {
                ActionResult ar = (ActionResult)actionResult;
                actionTypeCodeList.add(ar.actionType);
                actionResultCodeList.add(ar.actionResult);
            }

            JSONObject accessInfoObject = new JSONObject();
            // Read from the owning ResultUploader, which also supplies the sign key for the
            // request signature.
            accessInfoObject.put("access_id", owner.accessInfo.getAccessId());
            accessInfoObject.put("app_package_name", packageName);

            JSONObject appObject = new JSONObject();

            // These identity values are fixed in code, not read from the build.
            appObject.put("identifier", "com.zaltevio.face.yitufaceverificationsdk");
            appObject.put("version_code", 43);
            appObject.put("version_name", "1.2.4");
            appObject.put("build_type", "release");
            appObject.put("flavor", "");
            appObject.put("session_id", sessionId);
            // When VERIFY_TYPE equals 4 the fixed string replaces the id, and userInfo is read
            // only in other modes.
            appObject.put("user_id", ApplicationParameters.VERIFY_TYPE == 4 ? "onlyliveness" : userInfo.getUserId() );
            appObject.put("action_types", new JSONArray(actionTypeCodeList));
            appObject.put("action_results", new JSONArray(actionResultCodeList));
            appObject.put("pair_verify_result", pairVerifyResult);
            appObject.put("pair_verify_similarity", pairVerifySimilarity);
            JSONArray frontViewImages = new JSONArray();
            JSONArray inActionImages = new JSONArray();
            // With uploads off, both arrays are still sent, just empty.
            if(ApplicationParameters.UPLOAD_CAPTURED_IMAGES) {
                // Only the first front view image is uploaded
                for (final Object detectionFrame : detectionFrames) {
                    DetectionFrame df = (DetectionFrame) detectionFrame;
                    if (df.imageType == DetectionFrame.FRONT_VIEW_FRAME) {
                        // NO_WRAP keeps each Base64 string on one line, without line breaks inside
                        // the JSON value.
                        frontViewImages.put(Base64.encodeToString(df.image, Base64.NO_WRAP));
                        break;
                    }
                }
                for (final Object detectionFrame : detectionFrames) {
                    DetectionFrame df = (DetectionFrame) detectionFrame;
                    if (df.imageType == DetectionFrame.IN_ACTION_FRAME) {
                        inActionImages.put(Base64.encodeToString(df.image, Base64.NO_WRAP));
                    }
                }
            }
            appObject.put("front_view_images_contents", frontViewImages);
            appObject.put("in_action_images_contents", inActionImages);
            JSONObject requestData = new JSONObject();
            requestData.put("topic", "liveness_detection");
            requestData.put("app", appObject);
            requestData.put("access_info", accessInfoObject);
            // Saving has its own catch, so a failed write, such as a missing appdata/verifier
            // folder, does not stop the upload.
            try{
                if(ApplicationParameters.SAVE_IMAGE) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    // The file name follows the pattern yyyyMMdd_HHmmss plus _result_upload.json,
                    // so two uploads in the same second target the same name.
                    final File f = new File(FileUtil.EXTERNAL_STORAGE_DIRECTORY.getAbsolutePath() + "/appdata/verifier/" + formatter.format(new Date()) + "_result_upload.json");
                    FileOutputStream fileOutputStream = new FileOutputStream(f);
                    try {
                        fileOutputStream.write(requestData.toString().getBytes());
                    } finally {
                        fileOutputStream.close();
                    }
                }
            }catch(Exception ex){
                LogUtil.e("UserStatusUploader", "Failed to save final verification result", ex);
            }
            // Posts with two 60*1000 = 60,000 ms timeout arguments; a network or signing failure
            // is caught by the outer catch.
            JSONObject result = RequestWithSignatureHelper.requestWithSignature(new URL(ServiceURLs.getStatusUploadURL()), "POST", owner.accessInfo, owner.signKey, requestData, 60*1000, 60*1000);
            // A non-zero rtn is only logged as a warning with the server's message; there is no
            // retry.
            if (result.getInt("rtn") != 0) {
                LogUtil.w("UserStatusUploader", "upload log err " + result.getString("message"));
            }
        } catch (Exception e) {
            LogUtil.e("UserStatusUploader", "upload session result fail ", e);
        }
    }
}
