/*
 * Receives the MCC sort groups for MccSort2Activity. It keeps the list on the activity, caches the
 * whole group model and shows the list through a new adapter; onFinish dismisses the progress
 * indicator.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.model.MccGroupModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.CacheManager;
import com.orhanobut.logger.Logger;

class MccGroupCallback extends ResponseCallback<MccGroupModel> {
    final MccSort2Activity activity;

    MccGroupCallback(MccSort2Activity mccSort2Activity) {
        this.activity = mccSort2Activity;
    }

    @Override
    public void onSuccess(MccGroupModel mccGroup) {
        super.onSuccess(mccGroup);
        // A null reply leaves the list and the screen unchanged.
        if (mccGroup != null) {
            activity.mccSorts = mccGroup.getDataList();
            try {
                // cached for one week (seconds)
                CacheManager
                        .get(activity, "MccSort_New")
                        .put("cacheMccSort_New",
                                mccGroup, 604800);
                // The adapter is built inside the same try block as the cache write, so if caching
                // throws, the error is logged and the list is not shown.
                activity.adapter = activity.new MccSortAdapter(activity.mccSorts);
                activity.listView.setAdapter(activity.adapter);
            } catch (Exception e) {
                Logger.e(e, "");
            }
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
