package com.torderel.marketbox;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.OLocationModel;
import com.torderel.marketbox.model.UserModel;

class SignPersonDailyRecordCallback implements BaseActivity.ResultCallback {
    final SignPersonDailyRecordActivity activity;


    SignPersonDailyRecordCallback(SignPersonDailyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        // getUserModel() must be non-null here. Its id and name overwrite the location model, which
        // is created only if it is missing.
        UserModel user = IApplication.getInstance().getUserModel();
        if (activity.locationModel == null) {
            activity.locationModel = new OLocationModel();
        }
        activity.locationModel.setSystemId(user.getSystemId());
        activity.locationModel.setUserName(user.getSystemName());
        activity.locationModel.setProxyAdminFlag("3");

        activity.setTitle(activity.locationModel.getUserName());
        // 加载签到数据
        if (!activity.recordRequest.isRequested()) {
            activity.recordRequest.request();
        }

    }
}
