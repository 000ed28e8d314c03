/*
 * No-op OnInitializeFinishEventListener for callers that must pass a listener but ignore init
 * results.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.sdk;

public class OnInitializeFinishEventListenerMock implements OnInitializeFinishEventListener {
    @Override
    public void onFinish() {

    }

    @Override
    public void onFail(Exception e) {

    }
}
