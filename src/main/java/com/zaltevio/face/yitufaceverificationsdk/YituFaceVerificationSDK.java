/*
 * Hands out a liveness detection fragment and keeps at most one live at a time: each request
 * destroys the previously issued fragment before creating a new one from the caller's activity,
 * user, parameters, result handler and verifier client. It also stores a network timeout, which
 * must be positive.
 */
package com.zaltevio.face.yitufaceverificationsdk;

import android.app.Activity;

import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.backend.FacePairVerifierClientIf;
import com.zaltevio.face.yitufaceverificationsdk.datatype.LivenessDetectionParameter;
import com.zaltevio.face.yitufaceverificationsdk.fragment.LivenessDetectionFragment;
import com.zaltevio.face.yitufaceverificationsdk.handler.LivenessVerificationHandlerIf;

public class YituFaceVerificationSDK {

    /**
     * Milliseconds; 10*1000 gives a default of 10,000 ms.
     */
    private long networkTimeout = 10*1000L;
    private LivenessDetectionFragment livenessDetectionFragment;
    private static final String logTag = YituFaceVerificationSDK.class.getSimpleName();

    public LivenessDetectionFragment getLivenessDetectionFragment(Activity activity, UserInfo userInfo,
                                                                  LivenessDetectionParameter parameter,
                                                                  LivenessVerificationHandlerIf livenessVerificationHandler,
                                                                  FacePairVerifierClientIf verifierClient,
                                                                  boolean enableSpeedDebug)
            throws IllegalArgumentException {

        // The old fragment is destroyed before the activity is checked, so even a call that throws
        // for a null activity ends the previous fragment.
        if(livenessDetectionFragment != null){
            livenessDetectionFragment.destory();
        }
        if (activity == null) {
            LogUtil.e(logTag,"throw expception");
            throw new IllegalArgumentException("activity is null");
        }

        livenessDetectionFragment = LivenessDetectionFragment.newInstance(activity, userInfo, parameter,
                livenessVerificationHandler, verifierClient, enableSpeedDebug);

        return livenessDetectionFragment;
    }

    public void SetNetWorkTimeout(long timeout) throws IllegalArgumentException {
        // Zero and negative values are rejected; e.g. 0 throws, while 5000 is stored as is.
        if (timeout <= 0) {
            throw new IllegalArgumentException("invalid timeout argument: " + timeout);
        }
        this.networkTimeout = timeout;
    }
}
