/*
 * Contract for a session-based face image verification client: configure the three service URLs
 * and access info, open a session, send detection frames under its id, then fetch the result.
 * Network and JSON failures surface as IOException and JSONException for the caller to map.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification;

import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public interface FaceImageVerificationClientIf {
    void initClient(String startSessionURL, String verifyServiceURL, String endSessionURL,
                    AccessInfo accessInfo);

    String startSession(String userId, FaceImageVerificationParameter param)
            throws JSONException, IOException, NullPointerException;

    void sendImageToVerify(String sessionId, List<DetectionFrame> imageFrames)
            throws JSONException, IOException, NullPointerException;

    FaceImageVerificationResult getVerificationResult() throws IOException, JSONException;

    String getSessionId();
}
