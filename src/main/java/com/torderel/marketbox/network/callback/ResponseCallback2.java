package com.torderel.marketbox.network.callback;

import com.android.volley.VolleyError;

/**
 * Callback of one request sent through ApiService. BaseApiClient's listeners call onSuccess with
 * the parsed result, onFailure with the server's errorNo and errorInfo, and onNetworkError when no
 * usable reply arrived. Callbacks written against older versions name the failures onDataError,
 * and the network error onError or onNetError: these are reached through the defaults below.
 */
public interface ResponseCallback2<T> {

    void onSuccess(T response);

    default void onFailure(String errorNo, String errorInfo) {
        onDataError(errorNo, errorInfo);
    }

    default void onDataError(String errorNo, String errorInfo) {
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
