/*
 * Bridges the verification handler callbacks to a VerificationResultListener.
 * onVerificationSuccess and onVerificationFail only record the score, explanation, outcome flag
 * and failure reason in fields. onPairVerificationImg then turns the frames into byte arrays and
 * posts a Runnable to the activity's UI thread, which reports success or failure from those
 * fields. The outcome call must therefore arrive before onPairVerificationImg; otherwise isSuccess
 * is still false and the reason is still null.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection;

import android.app.Activity;

import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;
import com.zaltevio.face.yitufaceverificationsdk.handler.LivenessVerificationHandlerIf;

import java.util.ArrayList;
import java.util.List;

public class VerificationResultListenerAdapter implements LivenessVerificationHandlerIf {
    VerificationResultListener mVerificationResultListener;

    private static final String TAG = "VerificationResultListenerAdapter";

    float mPairVerificationScore;
    String mScoreExplanation;
    VerificationResultListener.VerificationFailReason mFailureReason;
    boolean isSuccess;

    /**
     * The activity is kept only to post delivery onto its UI thread; a null listener makes
     * onPairVerificationImg log an error instead of reporting.
     */
    public VerificationResultListenerAdapter(Activity activity, VerificationResultListener verificationResultListener) {
        this.mVerificationResultListener = verificationResultListener;
        this.mActivity = activity;
    }

    @Override
    public void onVerificationSuccess(float scoreOfLiveness, String explanationStr) {

        // Nothing is reported here; the values wait for onPairVerificationImg to deliver them.
        mPairVerificationScore = scoreOfLiveness;
        mScoreExplanation = explanationStr;
        isSuccess = true;
    }

    // errno is a single-bit failure code; unknown codes keep the previous reason
    @Override
    public void onVerificationFail(int errno, float scoreOfLiveness, String explanationStr) {

        // The case labels are int constants inherited from LivenessVerificationHandlerIf, and each
        // matched code maps to exactly one failure reason.
        switch (errno) {
            case USER_NOT_REGISTERED:
                mFailureReason = VerificationResultListener.VerificationFailReason
                        .用户未注册;
                break;
            case NO_FACE_DETECTED:
                mFailureReason = VerificationResultListener.VerificationFailReason
                        .检测过程中未出现人脸;
                break;
            case PAIR_VERIFICATION_FAILED:
                mFailureReason = VerificationResultListener.VerificationFailReason
                        .检测到的人脸不是用户本人;
                break;
            case TIME_OUT:
                mFailureReason = VerificationResultListener.VerificationFailReason
                        .检测超时;
                break;
            case NOT_ALIVE:
                mFailureReason = VerificationResultListener.VerificationFailReason
                        .活体检测失败;
                break;
            case INTERRUPTED:
                mFailureReason = VerificationResultListener.VerificationFailReason
                        .检测过程被用户取消;
                break;
            case NETWORK_ERR:
                mFailureReason = VerificationResultListener.VerificationFailReason
                        .网络出错;
                break;
            case SDK_ERR:
                mFailureReason = VerificationResultListener.VerificationFailReason
                        .SDK内部错误;
                break;
            case SERVER_ERROR:
                mFailureReason = VerificationResultListener.VerificationFailReason
                        .服务器出错;
                break;
            default:
                break;
        }

        // Score and explanation are overwritten even when the code matched no case.
        mPairVerificationScore = scoreOfLiveness;
        mScoreExplanation = explanationStr;
        isSuccess = false;

    }

    @Override
    public void onPairVerificationImg(List<DetectionFrame> images, final String sessionId, final String
            logId) {


        // Final so the Runnable can capture it; it stays empty when images is null.
        final List<byte[]> bytes= new ArrayList<>();

        if (mVerificationResultListener != null) {
            if(images!=null){
                for (DetectionFrame image : images) {
                    bytes.add(image.image);
                }
            }

            // The fields are read when run executes, not when it is posted, so an outcome call
            // arriving before then changes what is reported.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isSuccess) {

                        mVerificationResultListener.onVerificationSuccess(mPairVerificationScore,mScoreExplanation,bytes,sessionId, logId);

                    } else {
                        // The failure callback has no logId parameter, so logId is dropped here.
                        mVerificationResultListener.onVerificationFail(mFailureReason,mPairVerificationScore,mScoreExplanation,bytes,sessionId);

                    }
                }
            });
        } else {
            LogUtil.e(TAG, "错误: mVerificationResultListener = null");
        }
    }

    /**
     * Declared last but assigned in the constructor; its only use is runOnUiThread.
     */
    private Activity mActivity;
}
