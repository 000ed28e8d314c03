/*
 * Dismisses the progress dialog that ShowUploadDialogTask stored on the owner; it can be posted as
 * a Runnable.
 */
package com.torderel.marketbox.inner.browser;

class DismissUploadDialogTask implements Runnable {

    final TakeIdCardPhotoFunction owner;

    DismissUploadDialogTask(TakeIdCardPhotoFunction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progressDialog.dismiss();
    }
}
