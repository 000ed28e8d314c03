/*
 * Receives the result of submitting the liveness images for the given activity. onFinish closes
 * the activity's loading dialog, and a successful response goes to handleLivenessResult. Network
 * errors and server code errors both show a long toast, then move to the sure-message screen.
 */
package com.torderel.marketbox.xhd;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.LiveIndentifyModel;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.LoadingListener;
import com.torderel.marketbox.util.DialogUtils;

class LivenessCallback implements LoadingListener<LiveIndentifyModel>
{
    final YTHTActivity activity;

    LivenessCallback(YTHTActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onFinish()
    {
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(LiveIndentifyModel result)
    {
        this.activity.handleLivenessResult(result);
    }

    @Override
    public void onError(VolleyError error)
    {
        DialogUtils.showLongToast(activity, NetworkErrors.getErrorMessage(error, activity));
        activity.navigateToSureMessage();
    }

    @Override
    public void onCodeError(String msgCode, String msg)
    {
        // Shows the server text followed by its code in brackets; for example, msg "timeout" with
        // code "500" shows as "timeout[500]".
        DialogUtils.showLongToast(activity, msg + "[" + msgCode + "]");
        activity.navigateToSureMessage();
    }
}
