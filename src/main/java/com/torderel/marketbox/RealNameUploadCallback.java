/*
 * Drives the picture-by-picture upload of RealNameAuthCommitActivity. Each success stores the
 * response under the picture's photoTable row-0 key in registModel.netPictures, then calls
 * uploadPicture with the next index. Row 1 supplies the names shown in status text. Errors and
 * other statuses only show an alert and leave the index where it is.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.util.DialogUtil;
import com.orhanobut.logger.Logger;

class RealNameUploadCallback implements UploadCallback<String> {

    private final RealNameAuthCommitActivity activity;

    RealNameUploadCallback(RealNameAuthCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        // Per-picture progress is capped at 99, so a picture never shows as complete before
        // onSuccess; for example, 100 is shown as 99%.
        if (progress >= 100) {
            progress = 99;
        }
        activity.mStatus.setText(activity.getString(R.string.uploadingpic, activity.photoTable[1][activity.pictureIndex]));
        // Overall progress is pictureIndex * 100 plus the picture's percent. For example, the
        // third picture (index 2) at 40% gives 240.
        int current = activity.pictureIndex * 100 + progress;
        activity.mProgressBar.setSecondaryProgress(current);
        activity.mProgressTv.setText(activity.getString(R.string.completed, progress));
    }

    @Override
    public void onSuccess(String response) {
        Logger.e("第" + activity.pictureIndex + "张照片上传成功" + response);
        activity.mStatus.setText(activity.getString(R.string.uploadingpic, activity.photoTable[1][activity.pictureIndex]));
        activity.mProgressTv.setText(activity.getString(R.string.uploadsuccess, activity.photoTable[1][activity.pictureIndex]));
        activity.registModel.netPictures.put(activity.photoTable[0][activity.pictureIndex], response);
        // The pre-increment stores the next index on the activity before uploadPicture receives
        // it.
        activity.uploadPicture(++activity.pictureIndex);
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtil.showAlert(activity, activity.getString(R.string.alert_title), ErrorMessages.getErrorMessage(error, activity));
    }

    @Override
    public void onOtherStatus(String errorDesc, String errorCode) {
        DialogUtil.showAlert(activity, activity.getString(R.string.alert_title), errorCode + "[" + errorDesc + "]");
    }
}
