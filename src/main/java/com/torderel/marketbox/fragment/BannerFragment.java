/*
 * Shows a banner carousel for the home screen. After the view is bound, it shows a spinner and
 * asks the server for real-name-auth data. BannerRealNameCallback fills banners and bannerUrls
 * from the response and hands the URLs to the banner view. Clicks go to BannerClickHandler, which
 * reads banners by position. The views are bound in onCreateView and unbound in onDestroyView, so
 * a response that arrives later finds null fields and stops.
 */
package com.torderel.marketbox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.R;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.BannerImagerModel;
import com.torderel.marketbox.ui.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends BaseFragment {

    @Bind(R.id.bl_banner_bannerlayout)
    BannerLayout mBanner;

    @Bind(R.id.pb_banner_progressbar)
    ProgressBar mProgressbar;

    /**
     * Replaced by the callback with the server's poster list; BannerClickHandler indexes it by the
     * clicked position.
     */
    List<BannerImagerModel> banners = new ArrayList<>();

    /**
     * One image URL per banner, appended in the same order as banners.
     */
    List<String> bannerUrls = new ArrayList<>();

    private Context context;

    /**
     * Stores the given context on the new instance; no arguments bundle is set.
     */
    public static BannerFragment newInstance(Context context) {
        BannerFragment frament = new BannerFragment();
        frament.context = context;
        return frament;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homefragment_banner_fragment, container, false);
        // Must run before onViewCreated, which uses both bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The click handler is attached right after the request starts; it reads banners only when
        // a tap comes.
        loadBanners();
        mBanner.setOnBannerItemClickListener(new BannerClickHandler(this));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void loadBanners() {
        mProgressbar.setVisibility(View.VISIBLE);
        BannerRealNameCallback callback = new BannerRealNameCallback(this);
        // Needs a user model on the application, since its access token is read here.
        MarketApi.getInstance().queryRealNameAuth(IApplication.getInstance().getUserModel().getAccessToken(), callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mBanner and mProgressbar so a late response is ignored.
        ButterKnife.unbind(this);
    }
}
