/*
 * Callback that receives a text string for a speed-debug display.
 */
package com.zaltevio.face.yitufaceverificationsdk.activities;

public interface DebugSpeedListener {
    void setDebugSpeedText (String inputString);
}
