/*
 * Binds RankingListActivity's three ranking list fields, mFlCountryRankingList,
 * mFlInternalRankingList and mFlInternalLivinessRankingList, to views in source, and clears them
 * again in unbind.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class RankingListActivity$$ViewBinder<T extends com.torderel.marketbox.RankingListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must exist in source; a missing one makes the Finder fail with a message naming
        // the field, and castView assigns the view as the field's declared type.
        view = finder.findRequiredView(source, R.id.fl_country_ranking_list, "field 'mFlCountryRankingList'");
        target.mFlCountryRankingList = finder.castView(view, R.id.fl_country_ranking_list, "field 'mFlCountryRankingList'");
        view = finder.findRequiredView(source, R.id.fl_internal_ranking_list, "field 'mFlInternalRankingList'");
        target.mFlInternalRankingList = finder.castView(view, R.id.fl_internal_ranking_list, "field 'mFlInternalRankingList'");
        view = finder.findRequiredView(source, R.id.fl_internal_liviness_ranking_list, "field 'mFlInternalLivinessRankingList'");
        target.mFlInternalLivinessRankingList = finder.castView(view, R.id.fl_internal_liviness_ranking_list, "field 'mFlInternalLivinessRankingList'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the views, so the target does not hold them
        // after unbinding.
        target.mFlCountryRankingList = null;
        target.mFlInternalRankingList = null;
        target.mFlInternalLivinessRankingList = null;
    }
}
