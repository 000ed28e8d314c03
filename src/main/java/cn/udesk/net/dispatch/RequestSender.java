/*
 * Feeds requests into one queue shared by every instance. The first constructor call starts two
 * daemon NetworkDispatcher threads that share a fetcher, a cache and a delivery; later instances
 * reuse them. get and post wrap the URL, the body and this sender's config into a Request and
 * queue it, then return it so the caller can cancel it.
 */
package cn.udesk.net.dispatch;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Queues requests for the shared NetworkDispatcher threads; results reach the handler on the
 * main thread.
 */
public class RequestSender {
    private static final int THREADS = 2;
    /**
     * Static and created once; a non-null value means the dispatchers are already running.
     */
    private static LinkedBlockingQueue<Request> queue;

    private final RequestConfig config;

    public RequestSender(RequestConfig config) {
        // A null config falls back to RequestConfig defaults.
        this.config = config == null ? new RequestConfig() : config;
        startDispatchers();
    }

    private static synchronized void startDispatchers() {
        if (queue != null) {
            return;
        }
        queue = new LinkedBlockingQueue<Request>();
        NetworkFetcher fetcher = new NetworkFetcher();
        Cache cache = new Cache();
        ResponseDelivery delivery = new ResponseDelivery();
        for (int i = 0; i < THREADS; i++) {
            NetworkDispatcher dispatcher = new NetworkDispatcher(queue, fetcher, cache, delivery);
            dispatcher.setDaemon(true);
            dispatcher.start();
        }
    }

    public Request get(String url, ResponseHandler handler) {
        return add(new Request(Request.GET, url, null, config, handler));
    }

    public Request post(String url, RequestBody body, ResponseHandler handler) {
        return add(new Request(Request.POST, url, body, config, handler));
    }

    private Request add(Request request) {
        queue.add(request);
        return request;
    }
}
