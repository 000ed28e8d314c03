/*
 * Receives the priority count for merchant info entry. A result tagged get_priority has its count
 * passed with 1 to access$5000 on the fragment, and other tags are ignored.
 */
package com.torderel.marketbox.apply;

class PriorityRequestCallback extends com.torderel.marketbox.network.callback.BaseResponseCallback<com.torderel.marketbox.network.NetworkResult> {
    final MerchantInfoEntryFragment fragment;

    PriorityRequestCallback(final MerchantInfoEntryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final com.torderel.marketbox.network.NetworkResult result) {
        super.onSuccess(result);

        if ("get_priority".equals(result.getTag())) {
            long count = (Long) result.getData();

            // The data must be a Long; negative counts are clamped to 0, so -3 becomes 0 while 5
            // stays 5.
            if (count <= 0) {
                count = 0;
            }

            MerchantInfoEntryFragment.access$5000(this.fragment, count, 1);
        }
    }

    @Override
    public void onStart() {
        this.fragment.activity.showLoading();
    }

    @Override
    public void onFinish() {
    }
}
