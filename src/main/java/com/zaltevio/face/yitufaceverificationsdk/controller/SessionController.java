/*
 * A liveness session runs on two threads besides the camera's. onPreviewFrame numbers each preview
 * frame and puts it in the FrameBuffer together with the current verifier, where the
 * FacialActionVerificationWorker consumes it. A control thread polls the verifier every 20 ms,
 * announces each new action, records its pass or fail, turns the frames of passed actions into
 * JPEG DetectionFrames and asks the SessionManager for the next verifier. When none is left,
 * finish maps the liveness result, and optionally the pair verification outcome, to a result code
 * and score for the UI. reset must come before start, and stop or a new reset ends both threads.
 */
package com.zaltevio.face.yitufaceverificationsdk.controller;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.zaltevio.camerasdk.PhotoModule;
import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.datatype.ActionResult;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.activities.DebugSpeedListener;
import com.zaltevio.face.yitufaceverificationsdk.activities.VerificationUiCallback;
import com.zaltevio.face.yitufaceverificationsdk.backend.FacePairVerifierClientIf;
import com.zaltevio.face.yitufaceverificationsdk.backend.TestResultLogger;
import com.zaltevio.face.yitufaceverificationsdk.datatype.BufferedFrame;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;
import com.zaltevio.face.yitufaceverificationsdk.datatype.FrameBuffer;
import com.zaltevio.face.yitufaceverificationsdk.datatype.LivenessResult;
import com.zaltevio.face.yitufaceverificationsdk.fragment.FaceDetectConstants;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.BackendProvider;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerificationWorker;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager.SessionManager;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager.SessionManagerImpl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Runs one liveness session: camera frames go into the frame buffer, the verification worker feeds
 * them to the current action's verifier, and this controller moves from action to action, keeps
 * each action's pictures and reports the outcome to the screen.
 */
@SuppressWarnings("deprecation")
public class SessionController implements Camera.PreviewCallback {
    private static final String TAG = SessionController.class.getSimpleName();

    private final VerificationUiCallback ui;
    private final DebugSpeedListener debugListener;
    private final BackendProvider backendProvider;
    private final PhotoModule photoModule;
    private final FacePairVerifierClientIf pairVerifierClient;
    private final UserInfo userInfo;
    /**
     * The number of failures allowed, handed to each new SessionManager.
     */
    private final int maxFail;
    /**
     * When set, each passed action's frame pair goes to the pair verifier, and its verdict can
     * override a passing result in finish.
     */
    private final boolean pairVerify;

    private SessionManager sessionManager;
    private FrameBuffer frameBuffer;
    private FacialActionVerificationWorker worker;
    private Thread controlThread;
    /**
     * Volatile because onPreviewFrame and the control loop read it on threads other than the one
     * calling start and stop.
     */
    private volatile boolean running;
    /**
     * A sequence number written into each frame's status field; it restarts at 0 on reset.
     */
    private int frameNumber;
    /**
     * Read from the camera's preview size on the first frame and kept for the controller's
     * lifetime; jpeg needs it to read NV21 frames and returns raw bytes while it is 0.
     */
    private int previewWidth;
    private int previewHeight;

    public SessionController(VerificationUiCallback ui, DebugSpeedListener debugListener, BackendProvider backendProvider,
                             PhotoModule photoModule, FacePairVerifierClientIf pairVerifierClient, UserInfo userInfo,
                             int maxFail, boolean pairVerify) {
        this.ui = ui;
        this.debugListener = debugListener;
        this.backendProvider = backendProvider;
        this.photoModule = photoModule;
        this.pairVerifierClient = pairVerifierClient;
        this.userInfo = userInfo;
        this.maxFail = maxFail;
        this.pairVerify = pairVerify;
    }

    /** Prepares a session of actionNum actions to pass; the camera's frames come here from now on. */
    public synchronized void reset(int actionNum) {
        // Stopping first ends the old worker and control thread and shuts the old buffer down
        // before the buffer is replaced, so no thread keeps feeding the previous session.
        stop();
        sessionManager = new SessionManagerImpl(backendProvider, actionNum, maxFail, new Semaphore(0), true);
        frameBuffer = new FrameBuffer(ApplicationParameters.FRAME_BUFFER_CAPACITY);
        frameNumber = 0;
        // From here on, preview frames reach onPreviewFrame, but they are dropped until start sets
        // running.
        photoModule.setFrameListener(this);
    }

    /** Starts the first action; a session already running goes on. */
    public synchronized void start() {
        // Without a prior reset there is no session manager to drive, so start does nothing.
        if (running || sessionManager == null) {
            return;
        }
        running = true;
        // The first verifier is fetched before the worker and control thread start, so both see an
        // action from their first step.
        sessionManager.nextVerifier();
        worker = new FacialActionVerificationWorker(sessionManager, frameBuffer, debugListener);
        worker.start();
        controlThread = new Thread(new Runnable() {
            @Override
            public void run() {
                control();
            }
        }, "LivenessSessionController");
        controlThread.start();
    }

    public synchronized void stop() {
        // Cleared first, so onPreviewFrame and the control loop stop at their next check.
        running = false;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        if (controlThread != null) {
            controlThread.interrupt();
            controlThread = null;
        }
        // Nulling the buffer makes onPreviewFrame drop any frame that arrives after stop.
        if (frameBuffer != null) {
            frameBuffer.shutdown();
            frameBuffer = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The fields are copied to locals because stop or reset may null them on another thread
        // while this frame is being handled.
        FrameBuffer buffer = frameBuffer;
        SessionManager manager = sessionManager;
        if (!running || buffer == null || manager == null || data == null) {
            return;
        }
        // The size is queried only once, and every later frame is taken to have it.
        if (previewWidth == 0 && camera != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
        }
        BufferedFrame frame = new BufferedFrame();
        frame.data = data;
        frame.status = frameNumber++;
        frame.timestamp = System.currentTimeMillis();
        try {
            // The frame is tagged with the verifier current when it arrives; put may block, and an
            // interrupt is restored on this thread rather than swallowed.
            buffer.put(frame, manager.getVerifier());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void control() {
        // The loop keeps its own copy of the manager, so a later reset does not swap it out
        // mid-run.
        SessionManager manager = sessionManager;
        List<DetectionFrame> frames = new ArrayList<>();
        List<ActionResult> actionResults = new ArrayList<>();
        // Holds the last verifier whose action was announced, so each action's prompt is sent
        // once; an action type of 0 is never announced.
        FacialActionVerifier announced = null;
        // The position of a finished action in the session, counting failed ones too: pass, fail,
        // pass gives orders 0, 1 and 2.
        int order = 0;
        try {
            FacialActionVerifier verifier = manager.getVerifier();
            while (running && verifier != null) {
                if (verifier != announced && verifier.getActionType() != 0) {
                    ui.nextAction(verifier.getActionType(), verifier.getRemainingTime());
                    announced = verifier;
                }
                FacialActionVerifier.VerifyState state = verifier.getState();
                // PASS, FAIL and TIME_OUT end an action; any other state sleeps 20 ms and polls
                // again.
                if (state == FacialActionVerifier.VerifyState.PASS || state == FacialActionVerifier.VerifyState.FAIL
                        || state == FacialActionVerifier.VerifyState.TIME_OUT) {
                    boolean passed = state == FacialActionVerifier.VerifyState.PASS;
                    TestResultLogger.recordActionResult(passed);
                    ActionResult result = new ActionResult();
                    result.actionType = verifier.getActionType();
                    result.actionOrder = order;
                    // 0 marks a pass and 1 anything else; finish counts the zeros for the score.
                    result.actionResult = passed ? 0 : 1;
                    actionResults.add(result);
                    if (passed) {
                        List<DetectionFrame> pair = new ArrayList<>();
                        pair.add(frame(DetectionFrame.FRONT_VIEW_FRAME, verifier, 0, order, true));
                        pair.add(frame(DetectionFrame.IN_ACTION_FRAME, verifier, 1, order, true));
                        // Only the first passed action adds its front view, so three passed
                        // actions yield four frames: one front view and three in-action frames.
                        if (frames.isEmpty()) {
                            frames.add(pair.get(0));
                        }
                        frames.add(pair.get(1));
                        if (pairVerify) {
                            // Each passed action's pair is sent right away, while later actions
                            // still run.
                            pairVerifierClient.pairVerify(userInfo.getUserId(), null, null, pair, null);
                        }
                    }
                    order++;
                    // A null from nextVerifier ends the loop and with it the session.
                    verifier = manager.nextVerifier();
                } else {
                    Thread.sleep(20);
                }
            }
            // A stopped session reports nothing.
            if (!running) {
                return;
            }
            finish(manager.getLivenessResult(), frames, actionResults);
        } catch (InterruptedException e) {
            // Only stop, which reset also calls, interrupts this thread, so nothing is reported.
            LogUtil.w(TAG, "session stopped");
        } catch (Exception e) {
            LogUtil.e(TAG, "session failed", e);
            // Any other failure is reported with a null liveness result, which finish turns into
            // the internal error code and the name "error".
            finish(null, frames, actionResults);
        }
    }

    /**
     * Runs on the control thread, so both UI callbacks below are called from that thread.
     */
    private void finish(LivenessResult liveness, List<DetectionFrame> frames, List<ActionResult> actionResults) {
        running = false;
        // The worker is interrupted because the session is over; the field stays set until stop
        // clears it.
        if (worker != null) {
            worker.interrupt();
        }
        int code;
        if (liveness == LivenessResult.IS_LIVENESS) {
            code = FaceDetectConstants.FACE_DETECTION_RESULT_PASS;
        } else if (liveness == LivenessResult.TIMEOUT) {
            code = FaceDetectConstants.FACE_DETECTION_RESULT_TIME_OUT;
        } else if (liveness == LivenessResult.NOT_LIVENESS) {
            code = FaceDetectConstants.FACE_DETECTION_RESULT_NOT_ALIVE;
        } else {
            code = FaceDetectConstants.FACE_DETECTION_RESULT_INTERNAL_ERROR;
        }
        int passes = 0;
        for (ActionResult result : actionResults) {
            passes += result.actionResult == 0 ? 1 : 0;
        }
        // Without pair verification the score is the pass percentage: 2 passes in 3 actions give
        // 66.67, and no finished action gives 0.
        float score = actionResults.isEmpty() ? 0f : 100f * passes / actionResults.size();
        // Only a passing liveness result is checked against the pair verifier, whose similarity
        // then replaces the score.
        if (code == FaceDetectConstants.FACE_DETECTION_RESULT_PASS && pairVerify) {
            try {
                // A failure to end the pair session is only logged; the status read below still
                // decides the code.
                pairVerifierClient.endPairVerificationSession(actionResults.size());
            } catch (Exception e) {
                LogUtil.e(TAG, "cannot end pair verification", e);
            }
            score = pairVerifierClient.getPairVerificationSimilarity();
            // A status other than success gives the network error code; a successful request with
            // a nonzero result gives pair verification failure.
            if (pairVerifierClient.getPairVerificationStatus() != FacePairVerifierClientIf.PAIR_VERIFY_SUCC) {
                code = FaceDetectConstants.FACE_DETECTION_RESULT_NETWORK_ERROR;
            } else if (pairVerifierClient.getPairVerificationResult() != 0) {
                code = FaceDetectConstants.FACE_DETECTION_RESULT_PAIR_VERIFICATION_FAILED;
            }
        }
        // The frames are reported on every outcome, failures included, before the final result.
        ui.onPairVerificationImg(frames, pairVerifierClient.getSessionId());
        ui.onFacialVerificationFinish(code, score, liveness == null ? "error" : liveness.name(), actionResults,
                userInfo, pairVerifierClient);
    }

    /**
     * Builds one DetectionFrame from the verifier's stored frame at index: 0 is used for the front
     * view and 1 for the in-action frame.
     */
    private DetectionFrame frame(int type, FacialActionVerifier verifier, int index, int order, boolean success) {
        DetectionFrame frame = new DetectionFrame();
        frame.imageType = type;
        frame.actionType = verifier.getActionType();
        frame.actionOrder = order;
        frame.actionSucc = success;
        frame.image = jpeg(verifier.getFrameImage(index, false));
        return frame;
    }

    /** A preview frame (NV21) as a JPEG picture. */
    private byte[] jpeg(byte[] nv21) {
        // With no frame or an unknown preview size the bytes come back unchanged, so the
        // DetectionFrame holds raw data instead of a JPEG.
        if (nv21 == null || previewWidth == 0) {
            return nv21;
        }
        int w = previewWidth;
        int h = previewHeight;
        int[] argb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // NV21 stores the full-size luma plane first; subtracting 16 makes the darkest
                // value 0, and negative values are floored to 0 below.
                int luma = (nv21[y * w + x] & 0xff) - 16;
                // Chroma follows the luma plane as V,U byte pairs, one pair per 2x2 block; for
                // width 4 and height 2, pixel (3,1) reads offset 8 + 0*4 + 2 = 10.
                int uv = w * h + (y >> 1) * w + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                // The multipliers are fixed point scaled by 1024, which the shift by 10 undoes:
                // luma byte 235 with neutral chroma gives c = 219*1192 = 261048, and 261048 >> 10
                // = 254 in every channel.
                int c = 1192 * Math.max(luma, 0);
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                // Alpha is forced opaque and the channels are packed as ARGB.
                argb[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, ApplicationParameters.PAIR_VERIFICATION_IMAGE_QUALITY, out);
        // The bitmap is recycled once compressed, since only the JPEG bytes are kept.
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * Keeps a channel within 0..255, so -12 becomes 0 and 300 becomes 255.
     */
    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
