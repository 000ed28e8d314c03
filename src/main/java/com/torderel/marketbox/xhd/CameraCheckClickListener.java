/*
 * Guards the next button of VideoApproveActivity by first checking that the camera can be opened.
 * If it can, the activity's name, card id, control type and input flag go to YTHTActivity together
 * with action 1, and the current screen closes. Any failure shows a toast instead.
 */
package com.torderel.marketbox.xhd;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CameraCheckClickListener implements View.OnClickListener {
    final VideoApproveActivity activity;

    CameraCheckClickListener(VideoApproveActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        //检查相机是否可用
        Camera camera = null;
        try {
            // Camera.open() returns null when the device has no back camera, so getParameters then
            // throws and ends in the same catch as a refused permission.
            camera = Camera.open();
            camera.getParameters();
            Intent intent = new Intent();
            intent.putExtra("account_control_type", activity.accountControlType);
            intent.putExtra("input_flag", activity.inputFlag);
            intent.setClass(activity, YTHTActivity.class);
            intent.putExtra("realName", activity.realName);
            intent.putExtra("cardId", activity.cardId);
            intent.putExtra("action", 1);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            Toast toast = Toast.makeText(activity, "您没有获取拍照权限", Toast.LENGTH_LONG);
            VdsAgent.showToast(toast);
            return;
        } finally {
            // Runs after the catch's return as well, so the probe camera is freed on every path
            // and the next screen can open it.
            if (camera != null) {
                camera.release();
            }
        }

    }
}
