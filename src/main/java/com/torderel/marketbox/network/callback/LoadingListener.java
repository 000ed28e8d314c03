package com.torderel.marketbox.network.callback;

import com.android.volley.VolleyError;

/**
 * 用于处理请求的Callback, 封装了请求开始和结束的处理, 如进行加载对话框的操作
 * (an ApiCallback; some implementers name the error onVolleyError and the failure onCodeError)
 */
public interface LoadingListener<T> extends ApiCallback<T> {

    /**
     * 请求开始, 进行一些开始请求服务器的工作, 如显示加载对话框
     */
    void onStart();

    /**
     * 请求发生错误
     *
     * @param error 错误信息
     */
    @Override
    default void onError(VolleyError error) {
        onVolleyError(error);
    }

    default void onVolleyError(VolleyError error) {
    }

    /**
     * 请求成功
     *
     * @param response 响应内容
     */
    void onSuccess(final T response);

    /**
     * 请求失败
     *
     * @param code    错误码
     * @param message 错误信息
     */
    @Override
    default void onFailure(final String code, final String message) {
        onCodeError(code, message);
        onDataError(code, message);
    }

    default void onCodeError(String code, String message) {
    }

    /**
     * 请求结束, 进行结束请求的工作, 如取消加载对话框
     */
    void onFinish();
}
