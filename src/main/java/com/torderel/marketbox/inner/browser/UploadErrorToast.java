/*
 * Shows the network-error toast for UploadCallback.onError, reaching the activity through the
 * callback's owner.
 */
package com.torderel.marketbox.inner.browser;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtil;

class UploadErrorToast implements Runnable {

    final UploadCallback owner;

    UploadErrorToast(UploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogUtil.showLongToastRes(owner.owner.activity, R.string.net_error);
    }
}
