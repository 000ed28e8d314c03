/*
 * Runs a liveness session as a chain of randomly chosen facial-action verifiers and decides the
 * outcome from their results. Each nextVerifier call first files the finished verifier's state
 * into per-category pass, fail and timeout counters. It then asks getLivenessResult whether the
 * session is decided, and only if it is not, filters a fresh candidate list and builds the next
 * verifier. Counters and used actions live on the instance, so one instance serves one session,
 * and a verifier's state should be final before the next call because the tally reads it at that
 * moment.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager;

import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.configs.FacialActionType;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.backend.ActionSequenceProvider;
import com.zaltevio.face.yitufaceverificationsdk.backend.TestResultLogger;
import com.zaltevio.face.yitufaceverificationsdk.datatype.LivenessResult;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.BackendProvider;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionSessionVerifier;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Semaphore;

public class SessionManagerImpl implements SessionManager {
    /**
     * Verifier of the action in progress; null until the first nextVerifier call, and that null is
     * what marks the session start.
     */
    private FacialActionVerifier currentVerifier;
    private Random random= new Random();
    private int expPassCount = 0;
    private int posePassCount = 0;
    private int expFailCount = 0;
    private int poseFailCount = 0;
    private int expTimeoutCount = 0;
    private int poseTimeoutCount = 0;
    private int otherFailCount = 0;
    private int otherTimeoutCount = 0;
    /**
     * Action codes handed out so far, in order; the last entry drives the opposite-head-move rule
     * and the whole list feeds duplicate removal.
     */
    private List<Integer> usedActions = new ArrayList<>();
    private long startTime = 0;

    private LinkedList<FacialActionType> actionQueue = new LinkedList<>();
    private int reserved = 0;

    private BackendProvider verifierFactory;
    private int requiredCount;
    private int maxFailCount;
    private Semaphore semaphore;
    private final boolean enabled; //Whether action results are counted and evaluated.

    /**
     * A null factory is caught here and only logged, so construction succeeds and the failure
     * shows later when getBackend() is called on it.
     */
    public SessionManagerImpl(BackendProvider factory, int requiredCount, int maxFailCount, Semaphore semaphore,
                              boolean enabled) {
        try {
            verifierFactory = factory;
            verifierFactory.setCurrentAction(requiredCount);
        } catch (NullPointerException e) {
            LogUtil.e("SessionManagerImpl", "动作比对器为空，请检查是否调用了LivenessDetectionFragment.prepareResource()方法", e);
        }
        this.requiredCount = requiredCount;
        this.maxFailCount = maxFailCount;
        this.semaphore = semaphore;
        this.enabled = enabled;
    }

    @Override
    public FacialActionVerifier getVerifier() {
        return currentVerifier;
    }

    @Override
    public FacialActionVerifier.VerifyState getActionResult() {
        return (currentVerifier == null ? null : currentVerifier.getState());
    }

    @Override
    public FacialActionVerifier nextVerifier() {
        List<Integer> actionSequence = ActionSequenceProvider.nextActionSequence();
        // First call: pick any action from the sequence with no counting or filtering, and pass
        // true as the last flag, which later verifiers get as false.
        if (null == currentVerifier) {
            startTime = System.currentTimeMillis();
            int firstAction = actionSequence.get(random.nextInt(actionSequence.size()));
            TestResultLogger.recordAction(firstAction);
            currentVerifier = new FacialActionSessionVerifier(verifierFactory.getBackend(),
                    firstAction, semaphore, 10000L, true);
            usedActions.add(firstAction);
        } else if (enabled) {
            try {
                FacialActionVerifier.VerifyState lastResultState = getActionResult();
                // A pass of an action that is neither expression nor head pose is not counted,
                // while fails and timeouts of such actions go to the other buckets.
                if (lastResultState == FacialActionVerifier.VerifyState.PASS) {
                    if (currentVerifier.isExpressionAction()) {
                        expPassCount++;
                    } else if (currentVerifier.isHeadPoseAction()) {
                        posePassCount++;
                    }
                } else if (lastResultState == FacialActionVerifier.VerifyState.FAIL) {
                    if (currentVerifier.isExpressionAction()) {
                        expFailCount++;
                    } else if (currentVerifier.isHeadPoseAction()) {
                        poseFailCount++;
                    } else {
                        otherFailCount++;
                    }
                } else if (lastResultState == FacialActionVerifier.VerifyState.TIME_OUT) {
                    if (currentVerifier.isExpressionAction()) {
                        expTimeoutCount++;
                    } else if (currentVerifier.isHeadPoseAction()) {
                        poseTimeoutCount++;
                    } else {
                        otherTimeoutCount++;
                    }
                }
            } catch (NullPointerException e) {
                // A NullPointerException while tallying gives the caller null, the same signal as
                // a decided session.
                return null;
            }
            // A decided result means no further action: callers get null and should read
            // getLivenessResult().
            if (getLivenessResult() != LivenessResult.UNKNOWN) {
                return null;
            }
            // With the flag on, every previously used action is dropped so it is not offered
            // again.
            if (ApplicationParameters.NO_DUPLICATE_ACTION) {
                for (int actionTaken : usedActions) {
                    removeAction(actionSequence, actionTaken);
                }
            }
            // The opposite of the last head movement is not offered next.
            if (!usedActions.isEmpty()) {
                // For a non-head last action reservedAction stays -1; after HEAD_LEFT, HEAD_RIGHT
                // is removed for this pick only.
                int lastTriggeredAction = usedActions.get(usedActions.size() - 1), reservedAction = -1;
                if (lastTriggeredAction == FacialActionType.HEAD_DOWN) {
                    reservedAction = FacialActionType.HEAD_UP;
                } else if (lastTriggeredAction == FacialActionType.HEAD_UP) {
                    reservedAction = FacialActionType.HEAD_DOWN;
                } else if (lastTriggeredAction == FacialActionType.HEAD_LEFT) {
                    reservedAction = FacialActionType.HEAD_RIGHT;
                } else if (lastTriggeredAction == FacialActionType.HEAD_RIGHT) {
                    reservedAction = FacialActionType.HEAD_LEFT;
                }
                removeAction(actionSequence, reservedAction);
            }
            // With one required pass missing, for example requiredCount 3 and 2 passes, the last
            // pick is steered: no expression pass yet removes head moves, no head-pose pass yet
            // removes eye and mouth actions.
            if (getPassCount() == requiredCount - 1) {
                if (expPassCount == 0 && ApplicationParameters.MUST_DO_EXP) {
                    removeAction(actionSequence, FacialActionType.HEAD_DOWN);
                    removeAction(actionSequence, FacialActionType.HEAD_UP);
                    removeAction(actionSequence, FacialActionType.HEAD_LEFT);
                    removeAction(actionSequence, FacialActionType.HEAD_RIGHT);
                }
                if (posePassCount == 0 && ApplicationParameters.MUST_DO_POSE) {
                    removeAction(actionSequence, FacialActionType.EYE_CLOSE);
                    removeAction(actionSequence, FacialActionType.EYE_OPEN);
                    removeAction(actionSequence, FacialActionType.MOUTH_OPEN);
                    removeAction(actionSequence, FacialActionType.MOUTH_CLOSE);
                }
            }
            // The list must still hold an action here, since Random.nextInt rejects a bound of
            // zero with IllegalArgumentException.
            int idx = random.nextInt(actionSequence.size());
            usedActions.add(actionSequence.get(idx));
            TestResultLogger.recordAction(actionSequence.get(idx));
            currentVerifier = new FacialActionSessionVerifier(verifierFactory.getBackend(),
                    actionSequence.get(idx), semaphore, 10000L, false);
        }
        return currentVerifier;
    }

    @Override
    public int getTotalCount() {
        return getPassCount() + getFailCount() + getTimeoutCount();
    }

    @Override
    public int getPassCount() {
        return expPassCount + posePassCount;
    }

    @Override
    public int getFailCount() {
        return expFailCount + poseFailCount + otherFailCount;
    }

    @Override
    public int getTimeoutCount() {
        return expTimeoutCount + poseTimeoutCount + otherTimeoutCount;
    }

    @Override
    public LivenessResult getLivenessResult() {
        if (!enabled) {
            return LivenessResult.UNKNOWN;
        }
        // Enough passes within the failure budget wins first; otherwise any timeout gives TIMEOUT
        // before the budget is checked. With requiredCount 3 and maxFailCount 1: 3 passes and 1
        // fail is IS_LIVENESS, 2 passes and 1 timeout is TIMEOUT, 1 pass and 2 fails is
        // NOT_LIVENESS, 2 passes and 1 fail is UNKNOWN.
        if (getPassCount() >= requiredCount && getFailCount() + getTimeoutCount() <= maxFailCount) {
            return LivenessResult.IS_LIVENESS;
        } else if (getTimeoutCount() != 0) {
            return LivenessResult.TIMEOUT;
        } else if (getFailCount() + getTimeoutCount() > maxFailCount) {
            return LivenessResult.NOT_LIVENESS;
        }
        return LivenessResult.UNKNOWN;
    }

    @Override
    public void reset() {
    }

    /**
     * Removes every matching entry in place, not just the first, and reports whether any was
     * removed.
     */
    private boolean removeAction(List<Integer> actionSequence, Integer action) {
        Iterator iterator = actionSequence.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            if (iterator.next() == action) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }
}
