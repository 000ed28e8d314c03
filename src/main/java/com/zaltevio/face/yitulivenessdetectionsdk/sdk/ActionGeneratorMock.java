/*
 * Implements ActionGeneratorIf by returning 0 from every nextAction call, keeping no state.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.sdk;

import com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection.ActionGeneratorIf;

/* This is a mock class.
 */

public class ActionGeneratorMock implements ActionGeneratorIf {

    @Override
    public int nextAction() {
        return 0;
    }
}
