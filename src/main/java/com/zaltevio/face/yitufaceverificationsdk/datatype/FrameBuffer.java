/*
 * Throttles incoming frames into a bounded blocking deque and hands queued frames back in order.
 * put counts every arriving frame and admits fewer as the queue fills. Each frame it does not
 * queue goes to a one-thread executor running a SaveFrameWorker tagged "frames_dropped". take
 * blocks until a frame exists and numbers it by take order. After shutdown the queue is gone, so
 * put returns false and take returns null.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.SaveFrameWorker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class FrameBuffer {
    private long startTimeMillis = System.currentTimeMillis();
    private Long frameCounter = 0L;
    private Long lastPutFrame = 0L;
    private int takeCount = 0;
    private Object lock = new Object();
    private LinkedBlockingDeque<BufferedFrame> frameQueue;
    private ExecutorService executor;
    private int capacity;

    public FrameBuffer(int capacity) {
        frameQueue = new LinkedBlockingDeque<>(capacity);
        this.capacity = capacity;
        executor = Executors.newFixedThreadPool(1);
    }

    public boolean put(BufferedFrame frame, FacialActionVerifier verifier) throws InterruptedException {
        boolean offered = false;
        if (frameQueue != null) {
            try {
                frameCounter = frameCounter + 1L;
                // The counter rises for every frame, dropped or not, so the thinning in
                // shouldAcceptFrame follows overall arrival order.
                boolean pass = shouldAcceptFrame(frameCounter);
                boolean early = isTooEarly();
                if (pass && !early) {
                    // offer never blocks; when the deque is full it returns false, so the frame
                    // goes to the dropped-frame worker below.
                    offered = frameQueue.offer(frame);
                } else {
                    LogUtil.w("FrameBuffer", "put(): drop a frame: " + frameCounter);
                }

                if (!offered) {
                    SaveFrameWorker worker = new SaveFrameWorker(verifier, frame, "frames_dropped");
                    executor.submit(worker);
                }
            } catch (NullPointerException npe) {
                LogUtil.e("FrameBuffer", "buffer put:", npe);
            }
        }

        return offered;
    }

    public BufferedFrame take() throws InterruptedException {
        if (frameQueue == null) {
            return null;
        }

        BufferedFrame frame = null;
        try {
            // Blocks until a frame arrives; index is 0 for the first frame taken, then 1, 2 and so
            // on.
            frame = frameQueue.take();
            frame.index = takeCount;
            takeCount ++;
        } catch (NullPointerException npe) {
            LogUtil.e("FrameBuffer", "buffer take: ", npe);
            frame = null;
        }

        return frame;
    }

    private boolean isTooEarly() {
        long now = System.currentTimeMillis();
        boolean reject = false;
        // startTimeMillis is fixed at construction, so this rejects frames only if the wall clock
        // reads earlier than that moment.
        if (now < startTimeMillis) {
            long remain = startTimeMillis - now;
            reject = true;
            LogUtil.w("FrameBuffer", "reject frame: " + now + " < " + startTimeMillis + ", remain: " + remain + "ms");
        }

        return reject;
    }

    private boolean shouldAcceptFrame(long frameNumber) {
        float ratio = (float)frameQueue.size() / capacity;
        boolean enterNext = false;

        // the fuller the queue, the fewer frames are accepted
        if (ratio < 0.5) {
            enterNext = true;
        } else {
            int droppingRate = 100 * 1000;
            if (ratio >= 0.5 && ratio < 0.8) {
                droppingRate = 2; // accept every 2nd frame
            } else if (ratio >= 0.8 && ratio < 0.9) {
                droppingRate = 3; // accept every 3rd frame
            } else if (ratio >= 0.9) {
                droppingRate = 4;
            }

            // frameNumber is the overall arrival count: with capacity 10 and 6 queued, ratio 0.6
            // gives rate 2, so frame 7 is dropped and frame 8 is queued.
            enterNext = frameNumber % droppingRate == 0;
        }

        return enterNext;
    }

    public void shutdown() {
        // shutdownNow interrupts a running save worker and discards any waiting ones.
        executor.shutdownNow();
        executor = null;
        frameQueue = null;
    }
}
