/*
 * Called by ShakeDetector after it vibrates for a detected shake.
 */
package com.uzmap.pkg.uzcore.external.device;

public interface ShakeCallback {
    public void onShake();
}
