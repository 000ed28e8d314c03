/*
 * Steps a circle progress animation. While the animator is running, each message with what 16
 * raises its angle by one and pushes it to the view as the main progress.
 */
package com.torderel.marketbox.ui;

import android.os.Handler;
import android.os.Message;

class CircleProgressHandler extends Handler {
    final CircleProgress.ProgressAnimator state;
    final CircleProgress progress;

    CircleProgressHandler(CircleProgress.ProgressAnimator state, CircleProgress progress) {
        this.state = state;
        this.progress = progress;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 16:
                if (state.running) {
                    state.angle += 1;
                    progress.setMainProgress((int) state.angle);
                    state.startTime = System.currentTimeMillis();
                    // The animator stops on the step that reaches m_Max. For example, with m_Max
                    // 100 the step that sets the angle to 100 is the last one.
                    if (state.angle >= progress.m_Max) {
                        state.stop();
                    }
                }
                break;
        }
    }
}
