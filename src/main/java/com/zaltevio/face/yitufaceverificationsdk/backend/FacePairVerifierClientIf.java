/*
 * Contract for a client that runs a pair-verification session against remote services: it is
 * configured with start, verify and end URLs plus access info, then exposes the session id,
 * status, similarity, result and average round-trip time.
 */
package com.zaltevio.face.yitufaceverificationsdk.backend;

import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;
import com.zaltevio.face.yitufaceverificationsdk.datatype.PairVerificationConfig;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public interface FacePairVerifierClientIf {
    /**
     * Status codes 0 to 3, separating success from server, SDK and network errors.
     */
    final static int PAIR_VERIFY_SUCC = 0;
    final static int PAIR_VERIFY_SERVER_ERROR = 1;
    final static int PAIR_VERIFY_SDK_ERROR = 2;
    final static int PAIR_VERIFY_NETWORK_ERROR = 3;

    void initClient(String startSessionURL, String verifyServiceURL,
                    String endSessionURL, AccessInfo accessInfo);

    void startSession(String userId, final String citizenId, String userName,
                      PairVerificationConfig pairVerificationConfig)
            throws JSONException, IOException ;

    /**
     * Unlike startSession and endPairVerificationSession, pairVerify declares no checked
     * exceptions, so implementations must handle its failures internally.
     */
    void pairVerify(String userId, String signKey, String callerId, List<DetectionFrame> detectionFrames, String isConfounding);
    void endPairVerificationSession(int yitu_result) throws JSONException, IOException;

    boolean isEndofPairVerification();
    String getSessionId();
    int getPairVerificationStatus();
    float getPairVerificationSimilarity();
    int getPairVerificationResult();
    long getAverageRTT();
}
