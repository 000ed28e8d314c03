/*
 * Declares one no-argument result callback, onResult, for location code.
 */
package com.torderel.marketbox.location;

public interface LocationCallback {

    public void onResult();
}
