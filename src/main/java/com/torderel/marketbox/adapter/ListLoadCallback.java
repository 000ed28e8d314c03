/*
 * Handles the reply to a merchant credit query for SubmitListAdapter and turns it into a dialog
 * listing either credit entries or reasons. onSuccess picks which list to build from mode, and
 * onFinish closes the loading dialog the adapter holds.
 */
package com.torderel.marketbox.adapter;

import com.google.gson.Gson;
import com.torderel.marketbox.model.SingleMerchantCreditModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class ListLoadCallback extends ResponseCallback {
    final SubmitListAdapter adapter;
    /**
     * A value of 3 selects credit details; any other value selects reasons.
     */
    final int mode;

    ListLoadCallback(SubmitListAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissDialog(adapter.materialDialog);
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        JSONObject jObj = (JSONObject) obj;

        JSONObject resultObj = JsonUtils.getJsonObject(jObj, "result");
        // Defaults apply when a key is missing: an empty name and a total of "0".
        String mchtName = JsonUtils.getString(resultObj, "mchtName", "");
        String totalAmount = JsonUtils.getString(resultObj, "totalAmount", "0");

        if (mode == 3) {
            JSONArray detailArray = JsonUtils.getJsonArray(resultObj, "detailList");
            ArrayList<SingleMerchantCreditModel> creditModels = SubmitListAdapter.parseCreditModels(detailArray);
            adapter.showCreditDialog(mchtName, totalAmount,
                    new CreditListAdapter(creditModels));
        } else {
            JSONArray reasonArray = JsonUtils.getJsonArray(resultObj, "reasonList");

            // Without a reasonList, no dialog is shown.
            if (reasonArray == null) {
                return;
            }
            // Gson maps the JSON array to a String array, so ["a","b"] becomes two reasons.
            String[] reasons = new Gson().fromJson(reasonArray.toString(),
                    String[].class);

            adapter.showCreditDialog(mchtName, totalAmount,
                    new ReasonListAdapter(Arrays.asList(reasons)));
        }
    }
}
