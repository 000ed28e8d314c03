/*
 * Thread that takes frames from a FrameBuffer and runs each through the SessionManager's current
 * verifier. It stops when interrupted, when any exception occurs or when no verifier is available.
 * For each frame it updates a once-per-second frame count, optionally queues the frame for saving
 * on a single background executor, calls verifyFrame and then getState, and records both timings
 * with TestResultLogger. When a listener is set, it also publishes FPS and per-frame time. On exit
 * it drops its references and shuts the executor down.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.Metric;
import com.zaltevio.face.yitufaceverificationsdk.activities.DebugSpeedListener;
import com.zaltevio.face.yitufaceverificationsdk.backend.TestResultLogger;
import com.zaltevio.face.yitufaceverificationsdk.datatype.BufferedFrame;
import com.zaltevio.face.yitufaceverificationsdk.datatype.FrameBuffer;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager.SessionManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FacialActionVerificationWorker extends Thread {

    /**
     * Counts frames in the current one-second window; fps holds the count of the last closed
     * window.
     */
    private int fpsCount = 0;

    private int fps = 0;

    private long lastFrameTime;

    /**
     * Starts at construction time, so the first window also covers any delay before run.
     */
    private long fpsWindowStart = System.currentTimeMillis();

    private FrameBuffer frameSource;

    private SessionManager sessionManager;

    private DebugSpeedListener view;

    private ExecutorService executor;

    public FacialActionVerificationWorker(SessionManager manager, FrameBuffer input, DebugSpeedListener output) {
        this.sessionManager = manager;
        this.frameSource = input;
        this.view = output;
    }

    @Override
    public void run() {
        // A single thread runs the queued save tasks one at a time, in the order they were
        // submitted.
        executor = Executors.newFixedThreadPool(1);
        while (frameSource != null && sessionManager != null && !interrupted()) {
            try {
                BufferedFrame frame = frameSource.take();
                FacialActionVerifier verifier = sessionManager.getVerifier();
                if (verifier != null) {
                    lastFrameTime = System.currentTimeMillis();
                    // Example: if 1200 ms have passed since fpsWindowStart, fps takes the count so
                    // far and a new window starts. The frame that closes a window is not counted.
                    if (lastFrameTime - fpsWindowStart > 1000L) {
                        fps = fpsCount;
                        fpsCount = 0;
                        fpsWindowStart = lastFrameTime;
                    } else {
                        fpsCount++;
                    }
                    long startMillis = System.currentTimeMillis();
                    if (ApplicationParameters.SAVE_IMAGE) {
                        executor.submit(new SaveFrameWorker(verifier, frame, "frames_processed"));
                    }
                    // frame.status is passed as the frame number.
                    verifier.verifyFrame(frame.data, BufferedFrame.facialActionNative, frame.status, frame.timestamp);
                    long endMillis = System.currentTimeMillis();
                    TestResultLogger.recordAppendFrameTime((int)(endMillis - startMillis));
                    long getResultMillis = System.currentTimeMillis();
                    // The result is ignored. The call matters for its side effect: in
                    // FacialActionSessionVerifier it marks an expired session TIME_OUT.
                    verifier.getState();
                    TestResultLogger.recordGetResultTime((int)(System.currentTimeMillis() - getResultMillis));
                    if (view != null) {
                        Metric.insert("verify_debug_info", "FPS", fps + "");
                        Metric.insert("verify_debug_info", "Per Frame",
                          (endMillis - startMillis) + "ms");
                        view.setDebugSpeedText(Metric.getDomainInfo("verify_debug_info"));
                    }
                } else {
                    LogUtil.e("FacialActionVerificationWorker", "facial action verifier is null");
                    break;
                }
            } catch (InterruptedException e) {
                LogUtil.w("FacialActionVerificationWorker", "FacialActionVerificationWorker interrupted...");
                break;
            } catch (NullPointerException e) {
                LogUtil.w("FacialActionVerificationWorker", "FacialActionVerificationWorker got a null pointer...");
                break;
            } catch (Exception e) {
                LogUtil.e("FacialActionVerificationWorker", "FacialActionVerificationWorker exception...", e);
                break;
            }
        }
        // Each catch breaks instead of rethrowing, so every exit reaches this cleanup.
        LogUtil.w("FacialActionVerificationWorker", "worker exit..." + Thread.currentThread().getId() + " this: " + this);
        sessionManager = null;
        frameSource = null;
        view = null;
        // shutdown lets queued save tasks finish but accepts no new ones.
        executor.shutdown();
        executor = null;
    }
}
