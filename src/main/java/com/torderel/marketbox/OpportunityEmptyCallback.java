package com.torderel.marketbox;

class OpportunityEmptyCallback implements BaseActivity.LoginCallback {

    final MyOpportunityActivity.MyOpportunityListFragment activity;


    OpportunityEmptyCallback(MyOpportunityActivity.MyOpportunityListFragment activity) {
        this.activity = activity;
    }

    /**
     * Nothing is done after a successful login. This callback only fulfils the LoginCallback
     * interface.
     */
    @Override
    public void onLoginSucceeded() {

    }
}
