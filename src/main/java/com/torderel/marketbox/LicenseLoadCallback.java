/*
 * Handles the upload of the business licence image in UserBusinessLicenseInfoAddFragment. A
 * successful upload stores the returned image URL and then submits the licence details right away.
 * An error or failure returns to the activity and shows the reason in a long toast.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.util.DialogUtil;

class LicenseLoadCallback implements UploadCallback<String> {
    final UserBusinessLicenseInfoAddFragment fragment;

    LicenseLoadCallback(final UserBusinessLicenseInfoAddFragment userBusinessLicenseInfoAddFragment) {
        fragment = userBusinessLicenseInfoAddFragment;
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onSuccess(String imageUrl) {
        fragment.licenceImageUrl = imageUrl;
        // The URL is stored first because submitLicenceInfo follows at once. uploadedFile is set
        // to the local licence file only after that call returns.
        fragment.submitLicenceInfo();
        fragment.uploadedFile = fragment.licenceFile;
    }

    @Override
    public void onError(VolleyError error) {
        // Both failure paths call returnToActivity before the toast. The failure text is message
        // followed by the code in brackets, e.g. "text[code]".
        fragment.returnToActivity();
        DialogUtil.showLongToast(fragment.getActivity(), ErrorMessages.getMessage(error, fragment.getActivity()));
    }

    @Override
    public void onFailure(String code, String message) {
        fragment.returnToActivity();
        DialogUtil.showLongToast(fragment.getActivity(), (new StringBuilder()).append(message).append("[").append(code).append("]").toString());
    }

}
