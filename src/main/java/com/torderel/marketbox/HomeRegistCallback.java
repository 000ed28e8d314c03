/*
 * Reply handler that stores the returned regist model on the fragment and then opens real-name
 * auth. When the request ends, it dismisses the main activity's progress.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

/**
 * Stores the received regist model and continues to real-name auth.
 */
class HomeRegistCallback extends ResponseCallback<RegistModel> {
    private final HomeFragment fragment;

    HomeRegistCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast in onFinish requires the fragment to be attached to a MainActivity.
     */
    @Override
    public void onFinish() {
        ((MainActivity) fragment.getActivity()).dismissProgress();
    }

    @Override
    public void onSuccess(RegistModel model) {
        super.onSuccess(model);
        fragment.registModel = model;
        fragment.goToRealNameAuth();
    }
}
