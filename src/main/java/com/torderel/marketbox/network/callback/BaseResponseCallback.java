/*
 * Routes every outcome of a ResponseListener through onFinish. onSuccess only calls onFinish.
 * onError and onCodeError call onFinish first and then show a long toast through the application
 * context. For network errors the toast text comes from NetworkErrors. onStart does nothing unless
 * overridden. A subclass that overrides onSuccess or an error method without calling super skips
 * onFinish.
 */
package com.torderel.marketbox.network.callback;

import android.content.Context;

import com.android.volley.VolleyError;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.util.DialogUtils;

/**
 * 封装Response回调基本处理
 */
public abstract class BaseResponseCallback<T> implements ResponseListener<T> {

    /**
     * 响应开始, 可不重写
     */
    public void onStart() {
    }

    /**
     * ResponseListener
     * 正确获取数据处理
     */
    @Override
    public void onSuccess(T response) {
        onFinish();
    }

    /**
     * ResponseListener
     * 错误提示
     */
    @Override
    public void onError(VolleyError error) {
        onFinish();

        Context context = IApplication.getInstance().getApplicationContext();
        DialogUtils.showLongToast(context, NetworkErrors.getErrorMessage(error, context));
    }

    /**
     * 响应错误
     */
    @Override
    public void onCodeError(String code, String msg) {
        onFinish();

        // The server message is shown with its code in brackets: message "Timeout" with code "500"
        // shows as "Timeout[500]".
        DialogUtils.showLongToast(IApplication.getInstance().getApplicationContext(), msg + "[" + code + "]");
    }

    /**
     * 响应结束，做一些收尾工作, 如取消对话框, 不要重写onError()和onSuccess()方法
     */
    public abstract void onFinish();
}
