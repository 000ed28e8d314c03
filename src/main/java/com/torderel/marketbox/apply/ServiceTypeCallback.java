/*
 * Loads service types for ServiceTypeActivity: the result is stored on the activity, cached, then
 * shown. Progress is dismissed in onFinish, and logout is handed to the activity.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.model.ServiceTypeModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.CacheManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

class ServiceTypeCallback extends ResponseCallback<ArrayList<ServiceTypeModel>> {
    final ServiceTypeActivity activity;

    ServiceTypeCallback(ServiceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<ServiceTypeModel> result) {
        super.onSuccess(result);
        activity.serviceTypes = result;
        try {
            // cache the service types for 432000 seconds
            CacheManager.get(activity, "ServiceType").put("cacheServiceType", activity.serviceTypes, 432000);
            activity.showServiceTypes(activity.serviceTypes);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    @Override
    public void onLogout() {
        activity.logoutAndRedirect();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }
}
