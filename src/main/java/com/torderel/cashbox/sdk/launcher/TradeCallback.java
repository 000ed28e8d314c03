/*
 * Receives trade outcomes; on success the four-argument form carries both trade numbers and the
 * three-argument form one.
 */
package com.torderel.cashbox.sdk.launcher;

public interface TradeCallback {
    void onResult(int status, String tradeNo, ErrorMsg errorMsg);
    void onResult(int status, String outTradeNo, String tradeNo, ErrorMsg errorMsg);
}
