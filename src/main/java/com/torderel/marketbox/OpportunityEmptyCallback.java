package com.torderel.marketbox;

class OpportunityEmptyCallback implements BaseActivity.LoginCallback {

    final MyOpportunityActivity.MyOpportunityFragment activity;


    OpportunityEmptyCallback(MyOpportunityActivity.MyOpportunityFragment activity) {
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
