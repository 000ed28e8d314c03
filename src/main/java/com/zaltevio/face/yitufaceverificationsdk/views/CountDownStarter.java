/*
 * Posted by startCountDown to start the bar with the view's current countdown time, logging
 * instead of propagating any failure, such as a bar already released.
 */
package com.zaltevio.face.yitufaceverificationsdk.views;

import com.zaltevio.face.utilities.utils.LogUtil;

class CountDownStarter implements Runnable {
    final ActionHintView view;

    CountDownStarter(ActionHintView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            this.view.countDownBar.start(this.view.countDownTime);
        } catch (Exception e) {
            LogUtil.e(view.TAG, "设置倒计时显示出错", e);
        }
    }

}
