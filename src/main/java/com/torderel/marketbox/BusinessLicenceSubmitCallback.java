/*
 * Handles the reply to the licence submission from UserBusinessLicenseInfoAddFragment, and every
 * outcome first calls finishWithResult. On success it builds an audit fragment with
 * UserBusinessLicenseInfoAuditFragment.newInstance and passes it, with fl_fragment_container, into
 * the fragment manager's chained calls. A coded failure goes to a MaterialDialog builder, and a
 * network failure shows a long toast.
 */
package com.torderel.marketbox;

import android.support.v4.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.marketbox.model.UserBusinessLicenseModel;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

class BusinessLicenceSubmitCallback implements ResponseListener<JSONObject> {

    final UserBusinessLicenseInfoAddFragment fragment;

    BusinessLicenceSubmitCallback(UserBusinessLicenseInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject rs) {
        fragment.finishWithResult();

        FragmentManager fragmentManager = fragment.getActivity()
                .getSupportFragmentManager();

        UserBusinessLicenseModel business = new UserBusinessLicenseModel();
        // The new model carries only licence auditing status 2; no data from the response JSON is
        // copied into it.
        business.setLicNoAuditingStatus(2);
        fragmentManager
                .a()
                .a(R.id.fl_fragment_container,
                        UserBusinessLicenseInfoAuditFragment
                                .newInstance(business)).b();
    }

    @Override
    public void onError(VolleyError volleyError) {
        fragment.finishWithResult();
        DialogUtils.showLongToast(fragment.getActivity(),
                NetworkErrors.getErrorMessage(volleyError, fragment.getActivity()));
    }

    @Override
    public void onCodeError(String errorCode, String errorMessage) {
        fragment.finishWithResult();
        // The builder receives the server message followed by the code in brackets, together with
        // the R.string.confirm resource.
        new MaterialDialog
                .Builder(fragment.getActivity())
                .b(errorMessage + "[" + errorCode + "]")
                .d(R.string.confirm).f();
    }
}
