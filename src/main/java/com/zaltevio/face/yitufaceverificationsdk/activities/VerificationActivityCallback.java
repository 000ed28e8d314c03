package com.zaltevio.face.yitufaceverificationsdk.activities;

/**
 * What the verification screen offers the session beside the UI callbacks: the debug speed text
 * that the verification worker writes.
 */
public interface VerificationActivityCallback extends DebugSpeedListener {
}
