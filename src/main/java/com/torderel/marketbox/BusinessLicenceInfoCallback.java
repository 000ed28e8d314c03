/*
 * Listens to the licence image upload of UserBusinessLicenseInfoAddFragment. On success the
 * returned string becomes the fragment's imageId and the licence details are submitted. On either
 * kind of error the fragment's finishWithResult runs and a long toast shows the problem.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ProgressListener;
import com.torderel.marketbox.util.DialogUtils;

class BusinessLicenceInfoCallback implements ProgressListener<String> {

    final UserBusinessLicenseInfoAddFragment fragment;

    BusinessLicenceInfoCallback(UserBusinessLicenseInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress) {
        // do nothing now
    }

    @Override
    public void onDataLoaded(String s) {
        // imageId must be set before the submitLicenseInfo call that follows; afterwards
        // uploadedFile records licenseFile as the file that was sent.
        fragment.imageId = s;
        fragment.submitLicenseInfo();
        fragment.uploadedFile = fragment.licenseFile;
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
        // The message is followed by the code in brackets: message "Bad" with code "E01" shows
        // "Bad[E01]".
        DialogUtils.showLongToast(fragment.getActivity(), errorMessage + "[" + errorCode + "]");
    }
}
