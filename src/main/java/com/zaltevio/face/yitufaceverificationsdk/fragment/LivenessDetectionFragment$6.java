/*
 * Runnable that moves the action hint flipper forward to the next prompt. It shows the current
 * hint, stops the next prompt's countdown, sets the forward animations, resets the next prompt's
 * image, flips, and labels the next prompt with the text for actionType. The animations are set
 * before showNext so that the flip uses them. Any exception is logged and skips the remaining
 * steps.
 */
package com.zaltevio.face.yitufaceverificationsdk.fragment;

import com.zaltevio.face.utilities.configs.FacialActionType;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.views.ActionHintView;

class LivenessDetectionFragment$6 implements Runnable {

    final LivenessDetectionFragment fragment;
    final ActionHintView currentPrompt;
    final ActionHintView nextPrompt;
    final int actionType;

    LivenessDetectionFragment$6(LivenessDetectionFragment fragment, ActionHintView currentPrompt, ActionHintView nextPrompt, int actionType) {
        this.fragment = fragment;
        this.currentPrompt = currentPrompt;
        this.nextPrompt = nextPrompt;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        try {
            this.currentPrompt.showHint();
            this.nextPrompt.stopCountDown();
            this.fragment.hintFlipper.setInAnimation(this.fragment.nextInAnimation);
            this.fragment.hintFlipper.setOutAnimation(this.fragment.nextOutAnimation);
            this.nextPrompt.setActionImage(0);
            this.fragment.hintFlipper.showNext();
            this.nextPrompt.setHintText(FacialActionType.FacialActionTypeToString(this.actionType));
        } catch (Exception e) {
            LogUtil.e(LivenessDetectionFragment.TAG, "动作提示动画被取消", e);
        }

    }
}
