/*
 * Loads images in the background and hands each one to EventCenter's bitmapDispatcher on the main
 * thread. init replaces any running workers with threadCount daemon threads, which all take from
 * one priority queue ordered by the config's load policy. displayImage either delivers a cached
 * bitmap right away or adds a request to that queue. Workers download each image, store it in the
 * cache, then deliver it. Until init has run, displayImage does nothing, because config and queue
 * are still null.
 */
package cn.udesk.imageLoader.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.udesk.event.EventCenter;
import cn.udesk.imageLoader.config.ImageLoaderConfig;
import cn.udesk.imageLoader.request.BitmapRequest;
import cn.udesk.saas.sdk.util.HttpUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Loads images on its own threads into the configured cache and announces each one on
 * EventCenter.bitmapDispatcher (on the main thread).
 */
public class SimpleImageLoader {
    private static SimpleImageLoader instance;

    private ImageLoaderConfig config;
    private PriorityBlockingQueue<BitmapRequest> queue;
    /**
     * Threads started by the latest init; stop interrupts and forgets them.
     */
    private final List<Thread> workers = new ArrayList<Thread>();

    public static synchronized SimpleImageLoader getInstance() {
        if (instance == null) {
            instance = new SimpleImageLoader();
        }
        return instance;
    }

    public synchronized void init(final ImageLoaderConfig config) {
        // Interrupts the workers of any earlier init and drops its queue, so requests still
        // pending from before are discarded.
        stop();
        this.config = config;
        queue = new PriorityBlockingQueue<BitmapRequest>(16, new Comparator<BitmapRequest>() {
            @Override
            public int compare(BitmapRequest a, BitmapRequest b) {
                // Reads config.loadPolicy on every comparison, so whatever policy the config holds
                // at that moment decides the order; with SerialPolicy the lower serialNum is taken
                // first.
                return config.loadPolicy.compare(a, b);
            }
        });
        for (int i = 0; i < config.threadCount; i++) {
            Thread worker = new Thread() {
                @Override
                public void run() {
                    // Every worker blocks on the same queue, so each request is taken by exactly
                    // one thread.
                    load(queue);
                }
            };
            // As daemon threads, the workers do not keep the process alive.
            worker.setDaemon(true);
            workers.add(worker);
            worker.start();
        }
    }

    /** Shows the cached image at once, else queues its download. */
    public synchronized void displayImage(String uri) {
        BitmapRequest request = new BitmapRequest(uri);
        // A cache hit skips the queue entirely, and the new request object serves as the lookup
        // key.
        Bitmap cached = config == null ? null : config.bitmapCache.get(request);
        if (cached != null) {
            deliver(request, cached);
        } else if (queue != null) {
            queue.add(request);
        }
    }

    private void load(PriorityBlockingQueue<BitmapRequest> queue) {
        // Loops until the thread is interrupted; an interrupt while blocked in take ends the
        // worker through the catch.
        while (!Thread.currentThread().isInterrupted()) {
            BitmapRequest request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            Bitmap bitmap = HttpUtils.downloadBitmap(request.imageUri);
            // A null download is dropped silently: nothing is cached or delivered.
            if (bitmap != null) {
                config.bitmapCache.put(request, bitmap);
                deliver(request, bitmap);
            }
        }
    }

    private void deliver(final BitmapRequest request, final Bitmap bitmap) {
        // Posts to the main looper, so dispatch listeners run on the UI thread even for cache hits
        // found on another thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventCenter.getInstance().bitmapDispatcher.dispatch(request, bitmap);
            }
        });
    }

    public synchronized void stop() {
        for (Thread worker : workers) {
            worker.interrupt();
        }
        workers.clear();
        // With queue null, displayImage stops queueing until init runs again.
        queue = null;
    }
}
