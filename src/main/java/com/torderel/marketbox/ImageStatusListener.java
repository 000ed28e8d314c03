/*
 * Turns an image-download response for PreviewLoadingImageActivity into what its image view shows.
 * Status 0 decodes the activity's imageFile from disk, and any other status shows the failure
 * drawable along with a message.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.http.ResponseCallback;
import com.torderel.marketbox.http.ResponseModel;
import com.torderel.marketbox.util.BitmapUtils;
import com.torderel.marketbox.util.DialogUtil;

class ImageStatusListener implements ResponseCallback {

    private final PreviewLoadingImageActivity activity;

    ImageStatusListener(PreviewLoadingImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseModel responseModel) {
        // Status 3 gets the image_not_exist message. Every other non-zero status falls to default
        // and gets download_image_fail, for example status 1 or -1.
        switch(responseModel.status){
            case 0:
                activity.imageView.setImageBitmap(BitmapUtils.decodeBitmap(activity.imageFile.getAbsolutePath(), null, activity, null, activity.screenWidth, true));
                break;
            case 3:
                activity.imageView.setImageResource(R.drawable.failure);
                DialogUtil.showMessage(activity, R.string.image_not_exist);
                break;
            default:
                activity.imageView.setImageResource(R.drawable.failure);
                DialogUtil.showMessage(activity, R.string.download_image_fail);
                break;
        }
    }
}
