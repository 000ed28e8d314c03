/*
 * Callback that receives the ResponseModel once a request returns.
 */
package com.torderel.marketbox.http;

public interface ResponseCallback {
    /**
     * 请求返回结果回调
     */
    void onResponse(ResponseModel response);
}
