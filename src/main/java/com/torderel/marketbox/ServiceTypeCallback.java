/*
 * Handles the service type list for MyOppServiceTypeActivity: success stores and shows the list,
 * then caches it.
 */
package com.torderel.marketbox;

import java.util.ArrayList;

import com.torderel.marketbox.model.ServiceTypeModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.CacheManager;

class ServiceTypeCallback extends ResponseCallback<ArrayList<ServiceTypeModel>> {
    final MyOppServiceTypeActivity activity;

    ServiceTypeCallback(MyOppServiceTypeActivity myOppServiceTypeActivity) {
        activity = myOppServiceTypeActivity;
    }

    @Override
    public void onSuccess(ArrayList<ServiceTypeModel> object) {
        super.onSuccess(object);
        activity.serviceTypes = object;
        activity.showServiceTypes(activity.serviceTypes);
        try {
            // The list is cached under cacheServiceType with 7 * 24 * 60 * 60 = 604800, the
            // seconds in a week; a cache error is only logged, and the list already shown stays.
            CacheManager.getInstance(activity, "ServiceType").put("cacheServiceType",
                    activity.serviceTypes, 7 * 24 * 60 * 60);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
    }

    @Override
    public void onStart() {
        // At start, the activity's logoutAndRedirect is called.
        activity.logoutAndRedirect();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }
}
