/*
 * Handles the submission of business licence details from UserBusinessLicenseInfoAddFragment.
 * Every outcome first calls returnToActivity. Success then shows an audit screen in the auditing
 * state, a network error shows a toast, and a server failure shows a dialog.
 */
package com.torderel.marketbox;

import android.support.v4.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.marketbox.model.UserBusinessLicenseModel;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;

import org.json.JSONObject;

class LicenseSubmitCallback implements ResponseCallback2<JSONObject> {
    final UserBusinessLicenseInfoAddFragment fragment;

    LicenseSubmitCallback(final UserBusinessLicenseInfoAddFragment userBusinessLicenseInfoAddFragment) {
        this.fragment = userBusinessLicenseInfoAddFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.returnToActivity();
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        // The new model is given only the auditing status, so the audit fragment opens in the
        // submitted state without server data.
        UserBusinessLicenseModel model = new UserBusinessLicenseModel();
        model.setLicNoAuditingStatus(UserBusinessLicenseModel.STATUS_BUSINESS_LICENSE_AUDITING);
        UserBusinessLicenseInfoAuditFragment auditFragment =
                UserBusinessLicenseInfoAuditFragment.newInstance(model);
        // The audit fragment is added over the entry form in the same container rather than
        // replacing it.
        fragmentManager.beginTransaction().add(R.id.fl_fragment_container, auditFragment).commit();
    }

    @Override
    public void onError(VolleyError error) {
        fragment.returnToActivity();
        DialogUtil.showLongToast(fragment.getActivity(), ErrorMessages.getMessage(error, fragment.getActivity()));
    }

    @Override
    public void onFailure(String code, String message) {
        // The text is message followed by code in brackets, e.g. "text[code]".
        fragment.returnToActivity();
        (new MaterialDialog.Builder(fragment.getActivity())).content((new StringBuilder()).append(message).append("[").append(code).append("]").toString()).positiveText(R.string.confirm).show();
    }

}
