/*
 * Runs the retry button of the upload-failure dialog: it re-uploads the image at the stored index,
 * then closes the dialog.
 */
package com.torderel.marketbox.alipaypassword;

import android.view.View;

class RetryUploadClickListener implements View.OnClickListener
{
    final YTHTActivity activity;
    final int index;

    RetryUploadClickListener(YTHTActivity activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.retryUpload(this.index);
        this.activity.resultDialog.dismiss();
    }
}
