/*
 * Drives a sequential picture upload in UploadingActivity, one picture per index in pictureTable.
 * Each success stores the returned URL under that picture's key and starts the next index, so the
 * chain advances through currentIndex. Progress fills a secondary bar that counts 100 units per
 * picture. An error or failure stops the chain, sets canExit to false and shows and enables the
 * back button.
 */
package com.torderel.marketbox;

import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

class PictureUploadCallback implements UploadCallback<String> {
    final UploadingActivity activity;

    PictureUploadCallback(final UploadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        Logger.e((new StringBuilder()).append("\u7B2C").append(activity.currentIndex).append("\u5F20\u7167\u7247\u4E0A\u4F20\u6210\u529F,url:").append(url).toString());
        // Row 1 of pictureTable holds the label shown for each index, and row 0 holds the key used
        // in netPictures.
        activity.mStatus.setText(activity.getString(R.string.uploadingpic, new Object[]{
                activity.pictureTable[1][activity.currentIndex]
        }));
        activity.mProgressTv.setText(activity.getString(R.string.uploadsuccess, new Object[]{
                activity.pictureTable[1][activity.currentIndex]
        }));
        // Keys come from row 0, so netPictures ends up keyed by picture type.
        activity.registModel.netPictures.put(activity.pictureTable[0][activity.currentIndex], url);
        // The pre-increment passes the next index and also advances currentIndex, which onProgress
        // reads for the next picture.
        activity.uploadPicture(++activity.currentIndex);
    }

    @Override
    public void onProgress(int pProgress) {
        // cap at 99 until the upload has finished
        if (pProgress >= 100) pProgress = 99;


        activity.mStatus.setText(activity.getString(R.string.uploadingpic, new Object[]{
                activity.pictureTable[1][activity.currentIndex]
        }));

        // Each finished picture counts as 100 units. For example, picture index 2 at 40 percent
        // gives 240.
        int progressSecond = pProgress + activity.currentIndex * 100;
        activity.mProgressBar.setSecondaryProgress(progressSecond);
        // The text shows only the current picture's percent, not the overall total.
        activity.mProgressTv.setText(activity.getString(R.string.completed, new Object[]{
                Integer.valueOf(pProgress)
        }));
    }

    @Override
    public void onError(VolleyError error) {
        activity.canExit = false;
        DialogUtil.showAlert(activity, activity.getString(R.string.alert_title), ErrorMessages.getMessage(error, activity));
        activity.mBtnBack.setVisibility(View.VISIBLE);
        activity.mBtnBack.setViewEnable(true);
    }

    @Override
    public void onFailure(String code, String message) {
        activity.canExit = false;
        // An empty message falls back to the generic upload_img_fail text; otherwise the code is
        // appended in brackets after the message.
        if (StringUtils.isNotEmpty(message))
            DialogUtil.showAlert(activity, activity.getString(R.string.alert_title), (new StringBuilder()).append(message).append("[").append(code).append("]").toString());
        else
            DialogUtil.showAlert(activity, activity.getString(R.string.alert_title), activity.getString(R.string.upload_img_fail));
        activity.mBtnBack.setVisibility(View.VISIBLE);
        activity.mBtnBack.setViewEnable(true);
    }

}
