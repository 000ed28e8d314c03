/*
 * Fills RankingListCountryActivity with a performance ranking result. The response is stored on
 * the activity and its content text goes to the notice view. The rank list then feeds a new
 * RankAdapter, or the empty-data view is shown when the list is missing or empty. onStart shows
 * progress and onFinish dismisses the dialog.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.adapter.RankAdapter;
import com.torderel.marketbox.model.PerformanceRankModel;
import com.torderel.marketbox.model.RankModel;
import com.torderel.marketbox.network.callback.BaseResponseCallback;
import com.torderel.marketbox.util.StringUtil;

import java.util.ArrayList;

class RankingCountryCallback extends BaseResponseCallback<PerformanceRankModel> {
    final RankingListCountryActivity activity;

    RankingCountryCallback(RankingListCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PerformanceRankModel data) {
        super.onSuccess(data);
        activity.rankModel = data;
        ArrayList<RankModel> mRankmodeList = activity.rankModel.getRankmodeList();
        // Empty content leaves the earlier notice text in place.
        if (StringUtil.isNotEmpty(activity.rankModel.getContent())) {
            activity.noticeView.setText(activity.rankModel.getContent());
        }
        if (mRankmodeList == null || mRankmodeList.size() == 0) {
            // INVISIBLE rather than GONE keeps the list's space in the layout.
            activity.listView.setVisibility(View.INVISIBLE);
            activity.dataNullView.setVisibility(View.VISIBLE);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.dataNullView.setVisibility(View.GONE);
            // A new adapter is built on every success, using the activity's current rankType.
            activity.adapter = new RankAdapter(activity, activity.rankType);
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.setData(mRankmodeList);
        }
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }
}
