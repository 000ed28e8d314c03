/*
 * Handles the response to deleting one remark in MyOppModifyActivity; remark is the model taken
 * out of the opportunity's list once the server reports success.
 */
package com.torderel.marketbox;

import android.app.Activity;

import org.json.JSONObject;

import com.torderel.marketbox.model.OpRemarkModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtil;

class RemarkDeleteCallback extends ResponseCallback<JSONObject> {
    final MyOppModifyActivity activity;
    final OpRemarkModel remark;

    RemarkDeleteCallback(MyOppModifyActivity myOppModifyActivity, OpRemarkModel opRemarkModel) {
        activity = myOppModifyActivity;
        remark = opRemarkModel;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        DialogUtil.showLongToastRes(activity, R.string.delete_remark_success);
        // remove(Object) drops the first element equal to remark, and then the list is redrawn.
        activity.opportunity.getArrayListOpRemark().remove(remark);
        activity.showRemarks();
        // RESULT_OK is set without finishing, so the screen stays open and the result is delivered
        // when it closes.
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onStart() {
        activity.logoutAndRedirect();
    }
}
