/*
 * Shows the outcome of a single image download in PreviewLoadingImageActivity, choosing a branch
 * by response status.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.http.ResponseCallback;
import com.torderel.marketbox.http.ResponseModel;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.BitmapUtils;

class PreviewLoadResultListener implements ResponseCallback {
    final PreviewLoadingImageActivity activity;

    PreviewLoadResultListener(PreviewLoadingImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseModel response) {
        switch (response.status) {
            case 0:
                // Status 0 decodes the downloaded imageFile from its absolute path, with the
                // activity's screenWidth as the size argument.
                activity.imageView.setImageBitmap(BitmapUtils.decodeSampledBitmap(activity.imageFile.getAbsolutePath(), null, activity, null, activity.screenWidth, true));
                break;
            // Status 3 and every other status both show the failure drawable; they differ only in
            // the toast, image_not_exist here and download_image_fail otherwise.
            case 3:
                activity.imageView.setImageResource(R.drawable.failure);
                DialogUtils.showLongToast(activity, R.string.image_not_exist);
                break;
            default:
                activity.imageView.setImageResource(R.drawable.failure);
                DialogUtils.showLongToast(activity, R.string.download_image_fail);
                break;
        }
    }
}
