package com.torderel.marketbox;

/**
 * Build constants. apiSuccess is the envelope's returnCode of a successful reply.
 */
public final class BuildConfig {
    public static final String apiSuccess = "0";
}
