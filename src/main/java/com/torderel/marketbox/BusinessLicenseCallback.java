/*
 * Stores a fetched business-license model on MyInfoActivity and refreshes the business section.
 * When openAddPage is set, it then opens the add page with that model.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.UserBusinessLicenseModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

class BusinessLicenseCallback extends ResponseCallback<UserBusinessLicenseModel> {
    BusinessLicenseCallback(MyInfoActivity activity, boolean openAddPage) {
        this.activity = activity;
        this.openAddPage = openAddPage;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(UserBusinessLicenseModel data) {
        super.onSuccess(data);
        // Stored before the refresh, because refreshBusinessInfo and the add page both read
        // activity.businessLicenseModel.
        activity.businessLicenseModel = data;
        activity.refreshBusinessInfo();
        if (openAddPage) {
            UserBusinessLicenseInfoAddActivity.start(activity, activity.businessLicenseModel);
        }
    }

    final MyInfoActivity activity;
    final boolean openAddPage;
}
