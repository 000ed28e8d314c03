/*
 * Opens the upload progress dialog and stores it in the owner's progressDialog, which
 * DismissUploadDialogTask later dismisses.
 */
package com.torderel.marketbox.inner.browser;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtil;

class ShowUploadDialogTask implements Runnable {

    final TakeIdCardPhotoFunction owner;

    ShowUploadDialogTask(TakeIdCardPhotoFunction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progressDialog = DialogUtil.showDialogMessage(owner.activity, owner.activity.getString(R.string.loading_upload_photo), true);
    }
}
