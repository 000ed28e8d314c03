/*
 * Adapts a FaceImageVerificationClientIf to the FacePairVerifierClientIf calls used by the
 * verification flow. Calls are expected in order: initClient, startSession, pairVerify, then
 * endPairVerificationSession, after which the getters read the cached result. Checked exceptions
 * from the wrapped client never propagate; each is turned into a status code in
 * mVerificationState, which getPairVerificationStatus reports. The session id is not stored here
 * but read back from the wrapped client each time.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification;

import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.backend.FacePairVerifierClientIf;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;
import com.zaltevio.face.yitufaceverificationsdk.datatype.PairVerificationConfig;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class FaceImageVerificationClientAdapter implements FacePairVerifierClientIf {
    private static final String TAG = "FaceImageVerificationClientAdapter";
    private FaceImageVerificationClientIf mFaceImageVerificationClient;
    private FaceImageVerificationResult mFaceImageVerificationResult;
    // 0: ok, 1: refused by the server, 2: data transfer error, 3: network error
    private int mVerificationState = PAIR_VERIFY_SUCC;

    public FaceImageVerificationClientAdapter(FaceImageVerificationClientIf faceVerificationClient) {
        mFaceImageVerificationClient = faceVerificationClient;
    }

    @Override
    public void initClient(String startSessionURL, String verifyServiceURL, String endSessionURL,
                           AccessInfo accessInfo) {
        mFaceImageVerificationClient.initClient(startSessionURL, verifyServiceURL, endSessionURL,
                accessInfo);
    }

    @Override
    public void startSession(String userId, String citizenId, String userName,
                             PairVerificationConfig pairVerificationConfig) {
        // Only the pair-verification count from the config reaches the service parameters.
        FaceImageVerificationParameter param = new FaceImageVerificationParameter(
                pairVerificationConfig.getPairVerificationNum());
        try {
            mFaceImageVerificationClient.startSession(userId, param);
        } catch (IOException e) {
            // An error status is never reset to PAIR_VERIFY_SUCC by this class, so it persists for later calls.
            mVerificationState = PAIR_VERIFY_NETWORK_ERROR;
        } catch (JSONException e) {
            // Malformed JSON maps to an SDK error without a log entry, unlike the other branches.
            mVerificationState = PAIR_VERIFY_SDK_ERROR;
        } catch (IllegalStateException e) {
            // the service refused to open the session
            LogUtil.e(TAG, "startSession: ", e);
            mVerificationState = PAIR_VERIFY_SERVER_ERROR;
        }
    }

    @Override
    public void pairVerify(String userId, String signKey, String callerId,
                           List<DetectionFrame> detectionFrames, String isConfounding) {
        try {
            // Frames go under whatever session id the wrapped client reports now, so startSession
            // must have succeeded first.
            mFaceImageVerificationClient.sendImageToVerify(getSessionId(), detectionFrames);
        } catch (IOException e) {
            LogUtil.e(TAG, "sendImageToVerify: ", e);
            mVerificationState = PAIR_VERIFY_NETWORK_ERROR;
        } catch (JSONException e) {
            LogUtil.e(TAG, "sendImageToVerify: ", e);
            mVerificationState = PAIR_VERIFY_SDK_ERROR;
        }
    }

    @Override
    public void endPairVerificationSession(int verificationNumbers) {
        try {
            // On failure any earlier result stays cached, and only the status records the error.
            mFaceImageVerificationResult = mFaceImageVerificationClient.getVerificationResult();
        } catch (IOException e) {
            LogUtil.e(TAG, "getVerificationResult: ", e);
            mVerificationState = PAIR_VERIFY_NETWORK_ERROR;
        } catch (JSONException e) {
            LogUtil.e(TAG, "getVerificationResult: ", e);
            mVerificationState = PAIR_VERIFY_SDK_ERROR;
        }
    }

    @Override
    public boolean isEndofPairVerification() {
        return false;
    }

    @Override
    public int getPairVerificationResult() {
        // -1 means no result was fetched, either before endPairVerificationSession or because
        // fetching failed.
        if (mFaceImageVerificationResult != null) {
            return mFaceImageVerificationResult.result;
        } else {
            return -1;
        }
    }

    @Override
    public float getPairVerificationSimilarity() {
        if (mFaceImageVerificationResult != null) {
            return (float) mFaceImageVerificationResult.similarity;
        } else {
            // 0f whenever no result was fetched.
            return 0f;
        }
    }

    @Override
    public int getPairVerificationStatus() {
        return mVerificationState;
    }

    @Override
    public long getAverageRTT() {
        // Round-trip time is only available from FaceImageVerificationClientImpl; any other client
        // reports 0.
        if (mFaceImageVerificationClient instanceof FaceImageVerificationClientImpl) {
            return ((FaceImageVerificationClientImpl) mFaceImageVerificationClient).getAverageRTT();
        }
        return 0L;
    }

    @Override
    public String getSessionId() {
        return mFaceImageVerificationClient.getSessionId();
    }
}
