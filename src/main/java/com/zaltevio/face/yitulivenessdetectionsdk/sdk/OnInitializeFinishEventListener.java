/*
 * Receives the init() outcome: onFinish on success, onFail with the exception.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.sdk;

public interface OnInitializeFinishEventListener {

    void onFinish();
    void onFail(Exception e);
}
