package com.torderel.marketbox.network.callback;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.util.DialogUtil;

/**
 * ResponseCallback2 (and ResponseListener) with the usual handling: onFinish runs on every
 * outcome (close a loading dialog there), failures are shown as a toast, and an expired login
 * (returnCode 1, errorNo "1006") calls onComplete and then onLoginExpired, after BaseApiClient has
 * cancelled the queued requests. Subclasses override the one hook their version names:
 * onLoginExpired, onLogout, onTokenInvalid, onTokenExpired or onStart; onResult receives what
 * onSuccess receives.
 */
public abstract class ResponseCallback<T> implements ResponseListener<T> {

    @Override
    public void onSuccess(T response) {
        onFinish();
        onResult(response);
    }

    public void onResult(T response) {
    }

    @Override
    public void onFailure(String errorNo, String errorInfo) {
        onFinish();
        onFailed();
        if (!TextUtils.isEmpty(errorInfo)) {
            DialogUtil.showLongToast(getContext(), errorInfo + "[" + errorNo + "]");
        }
    }

    @Override
    public void onError(VolleyError error) {
        onFinish();
        onFailed();
        Context context = getContext();
        DialogUtil.showLongToast(context, ErrorMessages.getMessage(error, context));
    }

    @Override
    public void onCodeError(String errorNo, String errorInfo) {
        onFailure(errorNo, errorInfo);
    }

    /**
     * 请求失败（服务器错误或网络错误）, 在onFinish之后
     */
    public void onFailed() {
    }

    /**
     * 请求结束
     */
    public void onComplete() {
        onFinish();
    }

    /**
     * 登录过期
     */
    public void onLoginExpired() {
        onLogout();
        onTokenInvalid();
        onTokenExpired();
        onStart();
    }

    public void onLogout() {
    }

    public void onTokenInvalid() {
    }

    public void onTokenExpired() {
    }

    public void onStart() {
    }

    /**
     * 响应结束，做一些收尾工作, 如取消对话框
     */
    public void onFinish() {
    }

    private static Context getContext() {
        return IApplication.getInstance().getApplicationContext();
    }
}
