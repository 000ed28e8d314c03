/*
 * Receives the outcome of a verification. Success delivers a pair score, its explanation, the best
 * frames as byte arrays, a session id and a log id. Failure delivers a reason from the enum and
 * the same data, except the log id.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection;

import java.util.List;

public interface VerificationResultListener {

    enum  VerificationFailReason {
        用户未注册, 检测过程中未出现人脸, 检测到的人脸不是用户本人, 检测超时, 活体检测失败, 检测过程被用户取消, 网络出错, SDK内部错误,服务器出错
    }

    void onVerificationSuccess(float pairVerificationScore,
                               String scoreExplanation,
                               List<byte[]> bestFrameList,
                               String sessionId, String logId);

    void onVerificationFail(VerificationFailReason error,
                            float pairVerificationScore,
                            String scoreExplanation,
                            List<byte[]> bestFrameList,
                            String sessionId);


}
