package com.torderel.marketbox.mymerchant;

import android.view.View;

import com.torderel.marketbox.util.StringUtils;

import java.util.TimerTask;

/**
 * Shows the keyboard for a view once its dialog is up; the Timer thread hands over to the UI
 * thread.
 */
class ShowKeyboardTask extends TimerTask {
    final MaterialInfoModifyActivity activity;
    final View view;

    ShowKeyboardTask(MaterialInfoModifyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StringUtils.showKeyboard(view);
            }
        });
    }
}
