/*
 * Runnable that writes text into the fragment's debug text view.
 */
package com.zaltevio.face.yitufaceverificationsdk.fragment;

import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.utils.LogUtil;

class LivenessDetectionFragment$8 implements Runnable {

    final LivenessDetectionFragment fragment;
    final String text;

    LivenessDetectionFragment$8(LivenessDetectionFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            // The view is View.VISIBLE (0) when ApplicationParameters.SHOW_DEBUG_TEXT is set and
            // View.INVISIBLE (4) otherwise. The text is set in both cases, and failures are only
            // logged.
            this.fragment.debugTextView.setVisibility(ApplicationParameters.SHOW_DEBUG_TEXT ? 0 : 4);
            this.fragment.debugTextView.setText(this.text);
        } catch (Exception e) {
            LogUtil.e(LivenessDetectionFragment.TAG, "无法设置调试文字", e);
        }

    }
}
