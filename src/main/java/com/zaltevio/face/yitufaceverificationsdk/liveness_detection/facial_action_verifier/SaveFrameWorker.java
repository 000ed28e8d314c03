/*
 * Task that saves one buffered frame through a verifier's saveFrame, passing frameTag as the
 * saveDir argument. FacialActionVerificationWorker submits it to its executor with the tag
 * "frames_processed".
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.datatype.BufferedFrame;

public class SaveFrameWorker extends Thread {

    private BufferedFrame frame;

    private FacialActionVerifier verifier;

    private String frameTag;

    public SaveFrameWorker(FacialActionVerifier verifier, BufferedFrame frame, String tag) {
        this.frame = frame;
        this.verifier = verifier;
        this.frameTag = tag;
    }

    @Override
    public void run() {
        // A null verifier makes the task do nothing.
        if (verifier != null) {
            setPriority(MIN_PRIORITY);
            // Failures are logged with the frame's status as its id and not rethrown.
            try {
                verifier.saveFrame(frame.data, BufferedFrame.facialActionNative, frame.status, frame.timestamp, frameTag);
            } catch (Exception e) {
                LogUtil.e("SaveFrameWorker", "failed to save frame, frame id: " + frame.status, e);
            }
        }
    }
}
