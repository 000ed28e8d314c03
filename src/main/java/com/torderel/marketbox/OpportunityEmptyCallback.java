/*
 * Login callback tied to a MyOpportunityListFragment; a successful login triggers no action here.
 */
package com.torderel.marketbox;

class OpportunityEmptyCallback implements BaseActivity.LoginCallback {

    final MyOpportunityActivity.MyOpportunityListFragment fragment;


    OpportunityEmptyCallback(MyOpportunityActivity.MyOpportunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginSucceeded() {

    }
}
