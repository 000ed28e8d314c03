/*
 * Receives the MCC info list for Mcc2Activity and shows it in one of two modes, chosen by the
 * activity's loaded flag.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.model.MccInfoModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.CacheManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

class MccInfoCallback extends ResponseCallback<ArrayList<MccInfoModel>> {
    final Mcc2Activity activity;

    MccInfoCallback(Mcc2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<MccInfoModel> mccInfos) {
        super.onSuccess(mccInfos);
        activity.mccInfos = mccInfos;
        // When loaded is set, the existing adapter is refreshed and the empty view is shown for a
        // null or empty list. The flag is then cleared, so the next reply takes the other path;
        // this path does not cache.
        if (activity.loaded) {
            if (activity.mccInfos != null && activity.mccInfos.size() > 0) {
                activity.showEmptyView(false);
                activity.adapter.setMccInfos(activity.mccInfos);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showEmptyView(true);
            }
            activity.loaded = false;
        } else {
            // On this path the empty view is hidden whatever the list holds. The reply is cached
            // under a name ending in mccSortCode, so each sort code has its own cache entry.
            activity.showEmptyView(false);
            try {
                // cached for one week (seconds)
                CacheManager.get(activity, "MccInfo_New" + activity.mccSortCode)
                        .put("cacheMccInfo_New",
                                activity.mccInfos, 604800);
                // The adapter is created on the first reply and reused for later ones.
                if (activity.adapter == null) {
                    activity.adapter = activity.new MccInfoAdapter(activity.mccInfos);
                    activity.listView.setAdapter(activity. adapter);
                } else {
                    activity.adapter.setMccInfos(activity.mccInfos);
                    activity.adapter.notifyDataSetChanged();
                }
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
