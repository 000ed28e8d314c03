package com.torderel.marketbox.network;

/**
 * The error texts of ErrorMessages, under the name other callers use.
 */
public class NetworkErrors extends ErrorMessages {
}
