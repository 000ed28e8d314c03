/*
 * Runnable that flips the hint flipper back to the previous prompt and starts its countdown. It
 * applies the backward animations, sets the countdown to timeout, shows the hint and sets the
 * action image from index before calling showPrevious. The countdown starts only after the flip,
 * so an exception at any earlier step, which is only logged, leaves it stopped.
 */
package com.zaltevio.face.yitufaceverificationsdk.fragment;

import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.views.ActionHintView;

class LivenessDetectionFragment$7 implements Runnable {

    final LivenessDetectionFragment fragment;
    final ActionHintView prompt;
    final long timeout;
    final int index;

    LivenessDetectionFragment$7(LivenessDetectionFragment fragment, ActionHintView prompt, long timeout, int index) {
        this.fragment = fragment;
        this.prompt = prompt;
        this.timeout = timeout;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            this.fragment.hintFlipper.setInAnimation(this.fragment.previousInAnimation);
            this.fragment.hintFlipper.setOutAnimation(this.fragment.previousOutAnimation);
            this.prompt.setCountDownTime(this.timeout);
            this.prompt.showHint();
            this.prompt.setActionImage(this.index);
            this.fragment.hintFlipper.showPrevious();
            this.prompt.startCountDown();
        } catch (Exception e) {
            LogUtil.e(LivenessDetectionFragment.TAG, "动作提示动画被取消", e);
        }

    }
}
