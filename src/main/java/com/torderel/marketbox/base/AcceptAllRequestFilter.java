/*
 * Volley request filter whose apply accepts every request, so a cancelAll given this filter
 * matches the whole queue.
 */
package com.torderel.marketbox.base;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class AcceptAllRequestFilter implements RequestQueue.RequestFilter {

    final MarketApi apiClient;

    AcceptAllRequestFilter(MarketApi apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public boolean apply(Request<?> request) {
        return true;
    }
}
