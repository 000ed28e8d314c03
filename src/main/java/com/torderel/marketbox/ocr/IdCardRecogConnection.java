package com.torderel.marketbox.ocr;

import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Vibrator;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtils;

import wintone.idcard.android.RecogParameterMessage;
import wintone.idcard.android.RecogService;
import wintone.idcard.android.ResultMessage;

/**
 * Bound by IdCardOcrActivity once a sharp frame of the card is captured: reads the card through
 * RecogService and opens the confirm screen (ShowResultActivity type 1, request 121) with the name
 * and ID number found. When the service refuses the developer code or reads nothing, the ID-card
 * error is shown and the scan screen closes.
 */
class IdCardRecogConnection implements ServiceConnection {

    final IdCardOcrActivity activity;

    IdCardRecogConnection(IdCardOcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.recogBinder = (RecogService.recogBinder) service;
        RecogParameterMessage parameters = new RecogParameterMessage();
        // 二代身份证
        parameters.nMainID = 2;
        parameters.devcode = "YOUR_DEV_CODE";
        parameters.lpFileName = activity.idCardImagePath;
        ResultMessage result = activity.recogBinder.getRecogResult(parameters);
        activity.unbindService(this);
        activity.recogBinder = null;

        String idName = null;
        String idNumber = null;
        if (result.ReturnAuthority == 0 && result.GetFieldName != null && result.GetRecogResult != null) {
            for (int i = 0; i < result.GetFieldName.length && i < result.GetRecogResult.length; i++) {
                if ("姓名".equals(result.GetFieldName[i])) {
                    idName = result.GetRecogResult[i];
                } else if ("公民身份号码".equals(result.GetFieldName[i])) {
                    idNumber = result.GetRecogResult[i];
                }
            }
        }
        if (idName == null && idNumber == null) {
            DialogUtils.showLongToast(activity, R.string.ocr_idcard_error);
            activity.finish();
            return;
        }
        activity.vibrator = (Vibrator) activity.getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        activity.vibrator.vibrate(100);
        ShowResultActivity.startIdCardConfirm(activity, 1, 121, activity.idCardImagePath, idName, idNumber);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.recogBinder = null;
    }
}
