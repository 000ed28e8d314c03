package com.torderel.marketbox.network.callback;

import com.android.volley.VolleyError;

/**
 * Callback of the ApiCallback listeners of BaseApiClient: onComplete first, then exactly one of
 * onSuccess, onFailure (errorNo, errorInfo), onLoginExpired (returnCode 1, errorNo "1006", after
 * every queued request was cancelled) or onNetworkError. Callbacks of other versions name these
 * onFinish; onDataError or onServerError; onLogout, onTokenInvalid or onPrepare; onError or
 * onNetError: the defaults below reach them.
 */
public interface ApiCallback<T> {

    void onSuccess(T response);

    /**
     * 请求开始, 可不重写
     */
    default void onStart() {
    }

    default void onComplete() {
        onFinish();
    }

    default void onFinish() {
    }

    default void onFailure(String errorNo, String errorInfo) {
        onDataError(errorNo, errorInfo);
        onServerError(errorNo, errorInfo);
    }

    default void onDataError(String errorNo, String errorInfo) {
    }

    default void onServerError(String errorNo, String errorInfo) {
    }

    default void onLoginExpired() {
        onLogout();
        onTokenInvalid();
        onPrepare();
    }

    default void onLogout() {
    }

    default void onTokenInvalid() {
    }

    default void onPrepare() {
    }

    default void onNetworkError(VolleyError error) {
        onError(error);
        onNetError(error);
    }

    default void onError(VolleyError error) {
    }

    default void onNetError(VolleyError error) {
    }
}
