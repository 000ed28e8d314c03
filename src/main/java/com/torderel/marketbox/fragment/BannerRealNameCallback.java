/*
 * Handles the real-name-auth response that supplies the banners. On success it hides the spinner,
 * swaps in the response's poster list, and gives the banner view one image URL per poster. It
 * stops early if the views have been unbound or the list is null or empty. The start and finish
 * hooks are left empty.
 */
package com.torderel.marketbox.fragment;

import android.view.View;

import com.torderel.marketbox.model.BannerImagerModel;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

class BannerRealNameCallback extends ResponseCallback<RealNameAuthModel> {
    final BannerFragment fragment;

    BannerRealNameCallback(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RealNameAuthModel authModel) {
        super.onSuccess(authModel);
        // Both are null after onDestroyView, so nothing is drawn into a view that is gone.
        if (fragment.mProgressbar == null || fragment.mBanner == null) {
            return;
        }
        fragment.mProgressbar.setVisibility(View.GONE);
        if (fragment.banners != null) {
            fragment.banners.clear();
        }

        // Empty or null list: the spinner is hidden and the banner view keeps whatever it had.
        fragment.banners = authModel.getPosterAdvert();
        if (fragment.banners == null || fragment.banners.size() == 0) {
            return;
        }

        // 配置BANNER
        for (BannerImagerModel img : fragment.banners) {
            fragment.bannerUrls.add(img.getServerUrl());
        }
        // URLs go in poster order, matching the banners indexes used on click.
        fragment.mBanner.setViewUrls(fragment.bannerUrls);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
