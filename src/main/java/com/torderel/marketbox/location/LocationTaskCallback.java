/*
 * Adds no members to LocationCallback, so implementers supply only onResult.
 */
package com.torderel.marketbox.location;

public interface LocationTaskCallback extends LocationCallback {
}
