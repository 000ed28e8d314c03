/*
 * Judges one facial action within a time limit by passing each frame to a VerifierBackend and
 * turning the result status into a VerifyState. From START, the first status 1002 picks a random
 * action that both the backend and this session allow, sends it to the backend and moves to
 * NOT_SURE. A later status of 1000 or 1001 then ends the session as PASS or FAIL. The timer set at
 * construction or by resetTimer ends an undecided session as TIME_OUT, checked in both verifyFrame
 * and getState. An optional semaphore is released when the action is picked and on each frame that
 * reaches the status check.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.nativecode.facial_action.FacialActionNative;
import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.configs.FacialActionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Semaphore;

public class FacialActionSessionVerifier implements FacialActionVerifier {

    private VerifierBackend backend;

    /**
     * Holds only the constructor's action, so the random pick can choose nothing else.
     */
    private List<Integer> allowedActions;

    private int currentAction = 0;

    private Semaphore semaphore;

    private long startTime;

    private volatile VerifyState state;

    /**
     * Set on PASS, FAIL or TIME_OUT, after which state no longer changes.
     */
    private boolean finished;

    private long timeoutMillis = 10000L;

    /**
     * Resets the backend before use and starts the timer. With startFromZero, getActionType
     * reports 0 until the pick, while allowedActions still limits the pick to facialActionType.
     */
    public FacialActionSessionVerifier(VerifierBackend backend, Integer facialActionType,
                                       Semaphore semaphore, long timeoutMillis , Boolean startFromZero) {
        this.backend = backend;
        this.backend.reset();
        this.state = VerifyState.START;
        this.currentAction = facialActionType;
        this.timeoutMillis = timeoutMillis;
        allowedActions = new ArrayList<>();
        allowedActions.add(facialActionType);
        if (startFromZero) {
            this.currentAction = 0;
        }
        reset(semaphore);
    }

    private void reset(Semaphore semaphore) {
        finished = false;
        this.semaphore = semaphore;
        startTime = System.currentTimeMillis();
    }

    @Override
    public int getActionType() {
        return currentAction;
    }

    @Override
    public void verifyFrame(byte[] rgb, FacialActionNative facialActionNative, int taskId, long timestamp) {
        // After the session finishes, frames reach the backend only when
        // SAVE_EXTRA_IMAGE_IN_LAST_ACTION is set, and they no longer change state.
        if (finished && !ApplicationParameters.SAVE_EXTRA_IMAGE_IN_LAST_ACTION) {
            return;
        }
        // A frame that arrives after the limit is not passed to the backend and releases no
        // semaphore.
        if (!finished && getRemainingTime() <= 0L) {
            finished = true;
            state = VerifyState.TIME_OUT;
            return;
        }
        backend.verifyFrame(rgb, facialActionNative, taskId, timestamp);
        VerifyResult result = backend.getResult();
        if (!finished) {
            if ((state == VerifyState.START) && (result.status == 1002)) {
                // Pick a random action among those offered by the backend and allowed for this session
                List<Integer> oldList = backend.getAllowedActions();
                List<Integer> newList = new ArrayList<Integer>();
                // allowedActions has one entry, so newList keeps that action once for each backend
                // entry that the == check matches.
                for (int i = 0; i < oldList.size(); i++) {
                    for (int j = 0; j < allowedActions.size(); j++) {
                        if (oldList.get(i) == allowedActions.get(j)) {
                            newList.add(oldList.get(i));
                        }
                    }
                }
                // If nothing matches, state stays START and the next 1002 status retries the pick.
                if (!newList.isEmpty()) {
                    this.currentAction = newList.get(new Random(System.currentTimeMillis()).nextInt(newList.size()));
                    backend.setCurrentAction(this.currentAction);
                    state = VerifyState.NOT_SURE;
                    if (semaphore != null) {
                        semaphore.release();
                    }
                }
            } else {
                try {
                    // Returning here still runs the finally block, so an undecided frame also
                    // releases the semaphore.
                    if (result.status == 1002) {
                        return;
                    }
                    switch (result.status) {
                        case 1000:
                            finished = true;
                            state = VerifyState.PASS;
                            break;
                        case 1001:
                            finished = true;
                            state = VerifyState.FAIL;
                            break;
                        default:
                            break;
                    }
                } finally {
                    if (semaphore != null) {
                        semaphore.release();
                    }
                }
            }
        }
    }

    @Override
    public void saveFrame(byte[] rgb, FacialActionNative facialActionNative, int taskId, long timestamp, String saveDir) {
        backend.saveFrame(rgb, facialActionNative, taskId, timestamp, saveDir);
    }

    @Override
    public long getRemainingTime() {
        long elapsed;
        switch (state) {
            case START:
            case FAIL:
            case NOT_SURE:
                if (startTime == Long.MAX_VALUE) {
                    return timeoutMillis;
                } else {
                    elapsed = System.currentTimeMillis() - startTime;
                    elapsed = timeoutMillis - elapsed;
                    if (elapsed < 0) {
                        return 0;
                    }
                    return elapsed;
                }
            default:
                return 0;
        }
    }

    @Override
    public void resetTimer() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public VerifyState getState() {
        long elapsed;
        if (!finished) {
            elapsed = getRemainingTime();
            if (elapsed == 0L) {
                finished = true;
                state = VerifyState.TIME_OUT;
            }
        }
        if (finished) {
            return state;
        } else {
            // Report an undecided state during the first 300 ms after the timer started
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed < 300L) {
                if (state == VerifyState.START) {
                    return VerifyState.START;
                } else {
                    return VerifyState.NOT_SURE;
                }
            } else {
                return state;
            }
        }
    }

    /**
     * This method and isExpressionAction read currentAction, so before the pick they test the
     * constructor's action or 0.
     */
    @Override
    public boolean isHeadPoseAction() {
        return (currentAction == FacialActionType.HEAD_DOWN ||
                currentAction == FacialActionType.HEAD_UP ||
                currentAction == FacialActionType.HEAD_LEFT ||
                currentAction == FacialActionType.HEAD_RIGHT);
    }

    @Override
    public boolean isExpressionAction() {
        return (currentAction == FacialActionType.EYE_CLOSE ||
                currentAction == FacialActionType.EYE_OPEN ||
                currentAction == FacialActionType.MOUTH_CLOSE ||
                currentAction == FacialActionType.MOUTH_OPEN);
    }

    @Override
    public byte[] getFrameImage(int index, boolean cropped) {
        return backend.getFrameImage(index, cropped);
    }

    @Override
    public String getTag() {
        return backend.getTag();
    }
}
