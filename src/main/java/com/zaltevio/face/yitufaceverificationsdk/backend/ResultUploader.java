/*
 * Holds the access info and sign key used to post a session result, and sends each result on a new
 * background thread through UploadResultTask. The call returns at once and reports nothing back;
 * the task only logs the outcome.
 */
package com.zaltevio.face.yitufaceverificationsdk.backend;

import android.app.Activity;

import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.utilities.datatype.ActionResult;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;

import java.util.List;

public class ResultUploader{
    /**
     * Package-private so UploadResultTask, which receives this object as its owner, can read both
     * fields.
     */
    AccessInfo accessInfo;
    String signKey;
    public ResultUploader(AccessInfo accessInfo, String signKey) {
        this.accessInfo = accessInfo;
        this.signKey = signKey;
    }

    public void uploadSessionResult(Activity activity, List<ActionResult> actionResults,
                                    int pairVerifyResult,
                                    float pairVerifySimilarity,
                                    List<DetectionFrame> detectionFrames,
                                    UserInfo userInfo,
                                    String sessionId) {
        // Failures here, such as a null activity, are dropped without logging.
        try {
            String packageName = activity.getPackageName();
            new Thread(new UploadResultTask(this, actionResults, packageName, sessionId, userInfo,
                    pairVerifyResult, pairVerifySimilarity, detectionFrames)).start();
        } catch (Exception e) {
            /* Ignore exception */
        }
    }
}
