/*
 * Handles the opportunity list response for MyOpportunityActivity's list fragment. The refresh
 * flag records whether the load came from pull-to-refresh, and it decides which indicator onFinish
 * stops.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.OpportunityModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

import java.util.Collections;
import java.util.List;

class OpportunityListCallback extends ResponseCallback<List<OpportunityModel>> {
    final MyOpportunityActivity.MyOpportunityListFragment fragment;
    final boolean refresh;

    OpportunityListCallback(MyOpportunityActivity.MyOpportunityListFragment listFragment,
            boolean refresh) {
        fragment = listFragment;
        this.refresh = refresh;
    }

    @Override
    public void onFinish() {
        // Pull-to-refresh stops the list header; other loads dismiss the activity's progress.
        if (!refresh) {
            fragment.parentActivity.dismissProgress();
        } else {
            fragment.listView.stopRefresh();
        }
    }

    @Override
    public void onSuccess(List<OpportunityModel> object) {
        super.onSuccess(object);
        // A null or empty list shows the empty state and leaves opportunities and the adapter
        // items as they were.
        if (object == null || object.size() <= 0) {
            fragment.updateEmptyView(false);
            return;
        }
        fragment.opportunities = object;
        // Sorting in place uses OpportunityModel's natural ordering before the adapter gets the
        // list.
        Collections.sort(fragment.opportunities);
        fragment.adapter.setItems(fragment.opportunities);
        fragment.updateEmptyView(true);
    }

    @Override
    public void onStart() {
        fragment.parentActivity.logoutWithCallback(fragment.activityListener);
    }
}
