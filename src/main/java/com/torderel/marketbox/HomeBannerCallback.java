/*
 * Applies a real-name auth reply to the home fragment. The model is stored on the fragment, the
 * banner is hidden when there are no poster adverts, and the auth count, data status, saved copy,
 * button text and status view are updated in that order. The optional listener then receives the
 * model. Nothing changes when the model is null or no user is logged in.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

class HomeBannerCallback extends ResponseCallback<RealNameAuthModel> {
    private final HomeFragment fragment;
    private final HomeFragment.AuthCallback listener;
    private final MainActivity activity;

    HomeBannerCallback(HomeFragment fragment, HomeFragment.AuthCallback listener, MainActivity activity) {
        this.fragment = fragment;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(RealNameAuthModel model) {
        super.onSuccess(model);
        UserModel userModel = IApplication.getInstance().getUserModel();

        if (model != null && userModel != null) {
            fragment.authModel = model;

            // A null or empty advert list hides the banner. A non-empty list leaves its visibility
            // as it was, so the banner is not shown again here.
            if (model.getPosterAdvert() == null || model.getPosterAdvert().size() == 0)//没有数据时，隐藏View层
                fragment.mFragmentBanner.setVisibility(View.GONE);

            fragment.updateAuthCount(model.getRejectedCount());
            fragment.handleDataStatus(model);
            fragment.saveAuthModel(model);
            fragment.updateBtnContent(model);
            fragment.updateAuthStatusView();

            // The listener may be null. HomeRealNameListener is one implementation; it updates the
            // apply status and the auth views.
            if (listener != null) {
                listener.onAuthResult(model);
            }
        }
    }

    @Override
    public void onStart() {
        activity.logoutAndRedirect();
    }

    /**
     * Left empty, so this callback dismisses no progress indicator when the request ends.
     */
    @Override
    public void onFinish() {
    }
}
