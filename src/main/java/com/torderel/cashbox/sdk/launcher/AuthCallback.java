/*
 * Receives the authentication outcome as a status, a token (null on local failures) and an
 * ErrorMsg.
 */
package com.torderel.cashbox.sdk.launcher;

public interface AuthCallback {
    void onResult(int status, String token, ErrorMsg errorMsg);
}
