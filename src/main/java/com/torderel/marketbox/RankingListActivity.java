/*
 * Shows three ranking tiles. The country tile opens the native RankingListCountryActivity with
 * rank_type 1. The other two open web ranking pages in InnerBrowserActivity, sending the signed-in
 * user's credentials as request headers built from IApplication's user model. Tiles are matched to
 * actions by view id in onClick, so each tile has to be registered in setupClickListeners.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.model.UserModel;

import java.util.Map;
import java.util.TreeMap;

public class RankingListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.fl_country_ranking_list)
    FrameLayout mFlCountryRankingList;
    @Bind(R.id.fl_internal_ranking_list)
    FrameLayout mFlInternalRankingList;
    @Bind(R.id.fl_internal_liviness_ranking_list)
    FrameLayout mFlInternalLivinessRankingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ranking_list);
        // The @Bind fields are set here; setupClickListeners must run after this or they are still
        // null.
        ButterKnife.bind(this);

        initTitle();

        setupClickListeners();
    }

    private void initTitle() {
        setTitle(R.string.ranking_board);
    }

    private void setupClickListeners() {
        mFlCountryRankingList.setOnClickListener(this);
        mFlInternalRankingList.setOnClickListener(this);
        mFlInternalLivinessRankingList.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.fl_country_ranking_list:
                Intent intent = new Intent(this, RankingListCountryActivity.class);
                // rank_type 1 makes RankingListCountryActivity use the nationwide title and the
                // monthly statement query.
                intent.putExtra("rank_type", 1);
                startActivity(intent);
                break;
            case R.id.fl_internal_ranking_list:
                openRankPage("https://portal.example/app/rank/addMerchantRank.html", R.string.rank_internal);
                break;
            case R.id.fl_internal_liviness_ranking_list:
                openRankPage("https://portal.example/app/rank/activeRateRank.html", R.string
                        .rank_internal_liviness);
                break;
        }
    }

    /**
     * 打开对应的内部排行榜
     */
    private void openRankPage(String url, int title) {
        // The web pages get the current user's token and ids as headers. TreeMap keeps the keys in
        // sorted order. The numeric ids are turned into strings by concatenating them with "".
        UserModel user = IApplication.getInstance().getUserModel();

        TreeMap<String, String> header = new TreeMap<String, String>();
        header.put("access_token", user.getAccessToken());
        header.put("systemId", "" + user.getSystemId());
        header.put("proxyAdminFlag", user.getProxyAdminFlag());
        header.put("proxyId", "" + user.getProxyId());
        InnerBrowserActivity.launchWithTitleAndUpdate(this,
                url, getString(title), false,
                header);
    }
}
