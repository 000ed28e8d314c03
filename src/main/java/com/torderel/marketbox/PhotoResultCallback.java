/*
 * Result callback for MyOppFollowActivity that fetches the opportunity again whenever onResult is
 * invoked.
 */
package com.torderel.marketbox;

class PhotoResultCallback implements BaseActivity.ResultCallback {
    final MyOppFollowActivity myOppFollowActivity;

    PhotoResultCallback(MyOppFollowActivity myOppFollowActivity) {
        this.myOppFollowActivity = myOppFollowActivity;
    }

    @Override
    public void onResult() {
        this.myOppFollowActivity.fetchOpportunity();
    }
}
