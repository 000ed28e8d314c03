/*
 * Fetches one user's sign records and cuts the returned list down to the requested page on the
 * client side. send marks the request as running and as requested, then calls queryLocations with
 * this object as its callback. Each of the three callbacks builds a ResponseModel and hands it to
 * deliver, which clears running and passes the model on to whatever callback setCallback stored.
 * The slice uses page as it stands when the answer arrives, so a setPage call made between send
 * and the reply changes which records come back.
 */
package com.torderel.marketbox.api;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.http.ResponseCallback;
import com.torderel.marketbox.http.ResponseModel;
import com.torderel.marketbox.model.OLocationModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;

import com.android.volley.VolleyError;

import java.util.ArrayList;

/**
 * One user's sign-in records (system_user_sign_list), handed out page by page as a ResponseModel:
 * SUCCESS with the page's records as data, FAILURE with the server's message, LOGINTIMEOUT or
 * HTTP_EXCEPTION.
 */
public class SignRecordRequest implements ResponseCallback2<ArrayList<OLocationModel>> {

    /**
     * The number of records in one page; it is used only when slicing the list in onSuccess.
     */
    private final int pageSize;
    /**
     * This is a 1-based page number, so page 1 starts at index 0 of the returned list.
     */
    private int page;
    private final OLocationModel locationModel;
    /**
     * This may stay null; deliver then drops the result without error.
     */
    private ResponseCallback callback;
    /**
     * This is true from send until any callback delivers.
     */
    private boolean running;
    /**
     * It is set on the first send and never cleared, so it tells whether any request has been
     * made.
     */
    private boolean requested;

    public SignRecordRequest(int pageSize, int page, OLocationModel locationModel) {
        this.pageSize = pageSize;
        this.page = page;
        this.locationModel = locationModel;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isRequested() {
        return requested;
    }

    /**
     * Does exactly what send does.
     */
    public void request() {
        send();
    }

    public void send() {
        running = true;
        requested = true;
        // A null sign time is sent as an empty string, so queryLocations never gets null.
        String signDate = locationModel.getSignTime() == null ? "" : locationModel.getSignTime();
        // Appending the systemId to "" makes it a String, and the access token comes from the
        // application's current user model.
        MarketApi.getInstance().queryLocations("" + locationModel.getSystemId(), signDate,
                IApplication.getInstance().getUserModel().getAccessToken(), this);
    }

    @Override
    public void onSuccess(ArrayList<OLocationModel> records) {
        ResponseModel model = new ResponseModel();
        model.enumStatus = ResponseModel.EnumStatus.SUCCESS;
        ArrayList<OLocationModel> pageRecords = new ArrayList<OLocationModel>();
        // For example, page 3 with pageSize 10 gives from 20, so records 20 to 29 are copied; if
        // the list holds 25 records, that page gets 5.
        int from = (page - 1) * pageSize;
        // A null list, or a start index past the end, gives an empty page that is still reported
        // as SUCCESS.
        for (int i = from; records != null && i < records.size() && i < from + pageSize; i++) {
            pageRecords.add(records.get(i));
        }
        model.data = pageRecords;
        deliver(model);
    }

    @Override
    public void onFailure(String errorNo, String errorInfo) {
        ResponseModel model = new ResponseModel();
        // Error number "1006" maps to LOGINTIMEOUT, and any other value, null included, maps to
        // FAILURE.
        model.enumStatus = "1006".equals(errorNo) ? ResponseModel.EnumStatus.LOGINTIMEOUT : ResponseModel.EnumStatus.FAILURE;
        model.errorCode = errorNo;
        model.data = errorInfo;
        deliver(model);
    }

    @Override
    public void onNetworkError(VolleyError error) {
        ResponseModel model = new ResponseModel();
        // Only the status is passed on, and the VolleyError is dropped.
        model.enumStatus = ResponseModel.EnumStatus.HTTP_EXCEPTION;
        deliver(model);
    }

    private void deliver(ResponseModel model) {
        // Cleared before the callback runs, so the callback can call send again and running ends
        // up true.
        running = false;
        if (callback != null) {
            callback.onResponse(model);
        }
    }
}
