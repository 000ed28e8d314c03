// Stand-in for the face SDK's native facial-action verifier (libfacial_action.so with its model,
// not available here). It does not recognise faces or actions: it passes the current action once a
// frame differs enough from the first frame seen for that action (the user moved), and keeps the
// last frames so the SDK can take its images from them.
package com.zaltevio.face.nativecode.facial_action;

import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.BackendProvider;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.VerifierBackend;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.VerifyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeFacialActionVerifier implements VerifierBackend, BackendProvider {
    /** Mean absolute difference (0..255) from the action's first frame that counts as a move. */
    static final int MOVE_THRESHOLD = 24;

    private final List<Integer> allowedActions = new ArrayList<>();
    private int currentAction;
    private byte[] reference;
    private byte[] first;
    private byte[] last;
    private VerifyResult result = new VerifyResult();

    /** Loads the model: here only the list of actions it can check. */
    public void initialize() {
        allowedActions.clear();
        allowedActions.addAll(Arrays.asList(ApplicationParameters.ACTION_CANDIDATE_LIST));
    }

    @Override
    public VerifierBackend getBackend() {
        return this;
    }

    @Override
    public synchronized void reset() {
        currentAction = 0;
        reference = null;
        result = new VerifyResult();
    }

    @Override
    public synchronized void setCurrentAction(int action) {
        currentAction = action;
        reference = null;
        result = new VerifyResult();
    }

    @Override
    public void setPrompt(String prompt) {
    }

    @Override
    public synchronized void verifyFrame(byte[] rgb, FacialActionNative facialActionNative, int frameNumber, long timestamp) {
        if (rgb == null || rgb.length == 0) {
            result = new VerifyResult(1002);
            return;
        }
        last = rgb;
        if (currentAction == 0 || reference == null) {
            reference = rgb;
            if (currentAction != 0) {
                first = rgb;
            }
            result = new VerifyResult(1002);
            return;
        }
        int n = Math.min(reference.length, rgb.length);
        long sum = 0;
        for (int i = 0; i < n; i++) {
            sum += Math.abs((reference[i] & 0xff) - (rgb[i] & 0xff));
        }
        result = new VerifyResult(n > 0 && sum / n >= MOVE_THRESHOLD ? 1000 : 1002);
    }

    @Override
    public void saveFrame(byte[] rgb, FacialActionNative facialActionNative, int frameNumber, long timestamp, String outputDir) {
        if (!ApplicationParameters.SAVE_IMAGE) {
            return; // frames are kept on storage in debug mode only
        }
        File dir = new File(ApplicationParameters.STORAGE_PATH + "/appdata/" + outputDir);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, frameNumber + "_" + timestamp + ".raw"))) {
            out.write(rgb);
        } catch (IOException e) {
            // saving is a debug aid only
        }
    }

    /** Index 0: the action's first frame (face at rest); 1: the last frame seen (in action). */
    @Override
    public synchronized byte[] getFrameImage(int index, boolean cropped) {
        return index == 0 ? first : last;
    }

    @Override
    public synchronized List<Integer> getAllowedActions() {
        return new ArrayList<>(allowedActions);
    }

    @Override
    public synchronized void removeAction(int action) {
        allowedActions.remove(Integer.valueOf(action));
    }

    @Override
    public synchronized VerifyResult getResult() {
        return result;
    }

    @Override
    public String getTag() {
        return "native-standin";
    }
}
