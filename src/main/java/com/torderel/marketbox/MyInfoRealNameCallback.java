package com.torderel.marketbox;

import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

/**
 * Stores the real-name auth result on MyInfoActivity and saves its status. For the direct-sale
 * system type it also shows the business section. Otherwise it hides progress at once.
 */
class MyInfoRealNameCallback extends ResponseCallback<RealNameAuthModel> {
    MyInfoRealNameCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(RealNameAuthModel data) {
        super.onSuccess(data);
        activity.realNameAuthModel = data;
        // The constant comes first in the comparison. The model is assumed non-null, because data
        // was just assigned.
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == activity.realNameAuthModel.getSystemType()) {
            activity.showBusinessInfo();
        } else
            activity.dismissProgress();
        // Runs after either branch, so the auth status is saved for every system type.
        activity.saveAuthStatus();
    }

    final MyInfoActivity activity;
}
