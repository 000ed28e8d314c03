/*
 * Result callback for the opportunity list fragment whose onResult does nothing, so invoking it
 * has no effect.
 */
package com.torderel.marketbox;

class EmptyResultCallback implements BaseActivity.ResultCallback {
    final MyOpportunityActivity.MyOpportunityListFragment fragment;

    EmptyResultCallback(MyOpportunityActivity.MyOpportunityListFragment listFragment) {
        fragment = listFragment;
    }

    @Override
    public void onResult() {

    }
}
