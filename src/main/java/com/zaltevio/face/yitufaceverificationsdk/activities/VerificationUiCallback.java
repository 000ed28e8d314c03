/*
 * Callback set through which verification logic drives the UI: progress, action prompts, sample
 * video and audio, timeouts, toasts, and the final outcome, which carries the score, session id,
 * per-action results, user and the verifier client.
 */
package com.zaltevio.face.yitufaceverificationsdk.activities;

import com.zaltevio.face.utilities.datatype.ActionResult;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.yitufaceverificationsdk.backend.FacePairVerifierClientIf;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;

import java.util.List;

public interface VerificationUiCallback {
    /**
     * Pairs a percentage with one of the ProgressState values below.
     */
    void updateProgress(int percentage, ProgressState state);

    void withDrawToast();

    void nextAction(int actionType, long timeout);

    void playSampleVideo(int actionType);

    void stopSampleVideo();

    void playAudio(int actionType);

    void readyVideo(int actionType);

    void updateTimeOut(long timeout);

    void updateUI(int actionType, String hintText, String promptVoiceText);

    void popWaitToast(long delayLongTime, String message);

    void onFacialVerificationFinish(int verifyResult, float verifyScore,
                                    String sessionId, List<ActionResult> actionResults,UserInfo userInfo,
                                    FacePairVerifierClientIf facePairVerifier);

    void updateReadyNotification(boolean receivedCameraData);

    void onPairVerificationImg(List<DetectionFrame> detectionFrames, String sessionId);

    /**
     * Four outcomes for a progress update: not yet reached, failed, passed or timed out.
     */
    public enum ProgressState{
        PROGRESS_NOT_REACH, PROGRESS_FAILED, PROGRESS_PASS, PROGRESS_TIME_OUT;
    }
}
