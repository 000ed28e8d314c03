/*
 * Reports the server's answer to choosing an assessment method. A loading indicator shows on the
 * activity while the request runs. A confirmed choice goes back through the fragment's
 * finishWithResult, and errors become long toasts. The method is fixed at construction, so one
 * instance serves one request.
 */
package com.torderel.marketbox.apply;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.AssessmentMethod;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class AssessmentMethodCallback implements ApiCallback<JSONObject> {
    final AssessmentMethodSelectedFragment fragment;
    final AssessmentMethodSelectedActivity activity;
    final AssessmentMethod method;

    AssessmentMethodCallback(final AssessmentMethodSelectedFragment fragment, final AssessmentMethodSelectedActivity activity, final AssessmentMethod method) {
        this.fragment = fragment;
        this.activity = activity;
        this.method = method;
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(final JSONObject result) {
        // The chosen method is returned only after the server confirms it.
        this.fragment.finishWithResult(this.method);
    }

    @Override
    public void onError(final VolleyError error) {
        // NetworkErrors turns the Volley error into readable text using the fragment's host
        // activity.
        final String message = NetworkErrors.getErrorMessage(error, this.fragment.getActivity());
        DialogUtils.showLongToast(this.fragment.getActivity(), message);
    }

    @Override
    public void onFailure(final String code, final String desc) {
        // The description is followed by the code in brackets; for example, desc "Busy" and code
        // "E1" give "Busy[E1]".
        final String message = desc + "[" + code + "]";
        DialogUtils.showLongToast(this.fragment.getActivity(), message);
    }
}
