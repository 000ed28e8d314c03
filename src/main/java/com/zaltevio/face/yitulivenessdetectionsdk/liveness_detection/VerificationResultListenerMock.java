/*
 * Implements VerificationResultListener with empty bodies, so both outcomes are accepted and
 * dropped; it fits where a listener instance is required but the results are not needed.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection;

import java.util.List;

public class VerificationResultListenerMock implements VerificationResultListener {
    @Override
    public void onVerificationSuccess(float pairVerificationScore, String scoreExplanation, List<byte[]> bestFrameList, String sessionId, String logId) {

    }

    @Override
    public void onVerificationFail(VerificationFailReason error, float pairVerificationScore, String scoreExplanation, List<byte[]> bestFrameList, String sessionId) {

    }
}
