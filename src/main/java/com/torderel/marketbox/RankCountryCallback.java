/*
 * Response callback for RankingListCountryActivity's ranking request. Start and finish show and
 * hide the activity's progress. Success stores the model on the activity, shows its notice text,
 * and fills or hides the list.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.adapter.RankAdapter;
import com.torderel.marketbox.model.PerformanceRankModel;
import com.torderel.marketbox.model.RankModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.StringUtils;

import java.util.ArrayList;

class RankCountryCallback extends ResponseCallback<PerformanceRankModel> {

    private final RankingListCountryActivity activity;

    RankCountryCallback(RankingListCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PerformanceRankModel rankModel) {
        super.onSuccess(rankModel);
        activity.rankModel = rankModel;
        ArrayList<RankModel> rankModelList = activity.rankModel.getRankmodeList();
        // When content is empty, the notice keeps its previous text.
        if (StringUtils.isNotEmpty(activity.rankModel.getContent())) {
            activity.noticeText.setText(activity.rankModel.getContent());
        }
        // A null or empty list makes the list INVISIBLE and shows noDataText. Otherwise a new
        // RankAdapter for the activity's rankType replaces any earlier one and receives the
        // rankings.
        if (rankModelList != null && rankModelList.size() != 0) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.noDataText.setVisibility(View.GONE);
            activity.rankAdapter = new RankAdapter(activity, activity.rankType);
            activity.listView.setAdapter(activity.rankAdapter);
            activity.rankAdapter.setRankings(rankModelList);
        } else {
            activity.listView.setVisibility(View.INVISIBLE);
            activity.noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }
}
