/*
 * Stores the area model returned by a location-translation request on the application singleton.
 * Finish and error callbacks are overridden with empty bodies, so nothing is shown to the user on
 * failure.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.orhanobut.logger.Logger;

class LocationTranslateCallback extends ResponseCallback<DetailAreaModel> {
    LocationTranslateCallback(LocationReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(DetailAreaModel data) {
        super.onSuccess(data);
        // A null model leaves the area already stored on IApplication unchanged.
        if (data != null) {
            Logger.d("translate location model", data.toString());
            // Saved app-wide so other screens can read the translated area from IApplication.
            IApplication.getInstance().setDetailArea(data);
        }
    }

    @Override
    public void onNetworkError(VolleyError error) {

    }

    @Override
    public void onFailure(String code, String message) {

    }

    final LocationReceiver receiver;
}
