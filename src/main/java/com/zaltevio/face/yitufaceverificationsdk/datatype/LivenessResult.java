package com.zaltevio.face.yitufaceverificationsdk.datatype;

/**
 * 活体检测结果，IS_LIVENESS 活体； NOT_LIVENESS 非活体； TIMEOUT 检测超时
 */
public enum LivenessResult {
    IS_LIVENESS,
    NOT_LIVENESS,
    TIMEOUT,
    /**
     * UNKNOWN is not covered by the description above.
     */
    UNKNOWN
}
