package com.torderel.marketbox.network.callback;

import com.android.volley.VolleyError;

/**
 * Response Listener: a ResponseCallback2 whose server errors arrive in onCodeError.
 */
public interface ResponseListener<T> extends ResponseCallback2<T> {

    /**
     * 请求成功
     *
     * @param response 响应内容
     */
    void onSuccess(final T response);

    /**
     * 请求发生错误
     *
     * @param error 错误信息
     */
    void onError(VolleyError error);

    /**
     * 服务器逻辑错误
     *
     * @param code    错误码
     * @param message 错误信息
     */
    void onCodeError(final String code, final String message);

    @Override
    default void onFailure(String code, String message) {
        onCodeError(code, message);
    }
}
