/*
 * Handles the detail-area response: on success with a non-null model, it logs the model and stores
 * it application-wide through IApplication. Finish, network-error and code-error events are
 * ignored.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.network.callback.BaseResponseCallback;
import com.orhanobut.logger.Logger;

class DetailAreaCallback extends BaseResponseCallback<DetailAreaModel> {
    final LocationReceiver receiver;

    DetailAreaCallback(LocationReceiver locationReceiver) {
        this.receiver = locationReceiver;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(DetailAreaModel detailAreaModel) {
        // Calling super first keeps the base callback's own success handling running before the
        // model is stored.
        super.onSuccess(detailAreaModel);
        if (detailAreaModel != null) {
            Logger.d("translate location model", detailAreaModel.toString());
            IApplication.getInstance().setDetailArea(detailAreaModel);
        }
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onCodeError(String code, String message) {
    }
}
