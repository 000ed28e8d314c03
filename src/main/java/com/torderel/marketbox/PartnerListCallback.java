/*
 * Response callback for PartnerFragment's partner list. Start shows the hosting MainActivity's
 * progress indicator, and success runs the base onSuccess and then passes the list to showRanking.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.network.callback.ResponseCallback;

class PartnerListCallback extends ResponseCallback<java.util.List<String>> {
    private final PartnerFragment partnerFragment;

    PartnerListCallback(PartnerFragment partnerFragment) {
        this.partnerFragment = partnerFragment;
    }

    @Override
    public void onSuccess(java.util.List<String> partnerList) {
        super.onSuccess(partnerList);
        partnerFragment.showRanking(partnerList);
    }

    @Override
    public void onStart() {
        ((MainActivity) partnerFragment.getActivity()).showProgress();
    }

    @Override
    public void onFinish() {

    }
}
