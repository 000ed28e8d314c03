package com.torderel.marketbox.network;

/**
 * AuditQueryResult under the name other callers use.
 */
public class NetworkResult extends AuditQueryResult {
}
