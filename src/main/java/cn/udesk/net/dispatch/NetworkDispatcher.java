/*
 * Runs a background worker thread that takes requests one at a time from a blocking queue, fetches
 * each through the network fetcher, parses the response, caches the parsed data when the request
 * asks for it, and hands the result or error to the delivery object. Canceled requests are
 * skipped. A not-modified response is dropped when that request has already had a response
 * delivered. Calling quit sets a volatile flag and interrupts the thread, so a blocked take wakes
 * up and the loop returns.
 */
package cn.udesk.net.dispatch;

import android.annotation.TargetApi;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Process;

import java.util.concurrent.BlockingQueue;

public class NetworkDispatcher extends Thread {
    private final BlockingQueue queue;
    private final NetworkFetcher networkFetcher;
    private final Cache cache;
    private final ResponseDelivery delivery;
    /**
     * Written by quit on the caller's thread and read by the worker after an interrupt, so
     * volatile makes the new value visible to the worker.
     */
    private volatile boolean quitting = false;

    public NetworkDispatcher(BlockingQueue queue, NetworkFetcher networkFetcher,
                             Cache cache, ResponseDelivery delivery) {
        this.queue = queue;
        this.networkFetcher = networkFetcher;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        quitting = true;
        // Without the interrupt, a worker blocked in take would wait until another request arrived
        // before it noticed the flag.
        interrupt();
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void tagTraffic(Request request) {
        // setThreadStatsTag exists only from API 14, so older devices skip traffic tagging instead
        // of failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            TrafficStats.setThreadStatsTag(request.getTrafficTag());
        }
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            Request request;
            try {
                request = (Request) queue.take();

            } catch (InterruptedException e) {
                // An interrupt that arrives without quit is ignored, and the loop goes back to
                // waiting on the queue.
                if (quitting) {
                    return;
                }
                continue;
            }

            try {
                if (request.isCanceled()) {
                    request.addMarker("任务已经取消");
                    continue;
                }
                tagTraffic(request);
                NetworkResponse networkResponse = networkFetcher.performRequest(request);
                // A not-modified reply adds nothing new once a response has already been delivered
                // for this request, so no second result is posted.
                if (networkResponse.notModified && request.hasDeliveredResponse()) {
                    request.addMarker("已经分发过本响应");
                    continue;
                }
                FetchResult fetchResult = request
                        .parseResponse(networkResponse);
                // Only non-null parsed data is cached, so a parse that yields no data never writes
                // a null entry.
                if (request.shouldCache() && fetchResult.data != null) {
                    cache.put(request.getCacheKey(), fetchResult.data);
                }
                // Marking the request before posting means a later not-modified response for the
                // same request is suppressed by the check above.
                request.markDelivered();
                delivery.postResponse(request, fetchResult);


            } catch (NetworkError fetchError) {
                // Fetch errors go through the request's own parseNetworkError, and any other
                // exception is wrapped in a NetworkError, so the request still gets an error
                // delivery and the thread keeps running.
                handleError(request, fetchError);
            } catch (Exception ex) {
                delivery.postError(request, new NetworkError(ex));
            }
        }
    }

    private void handleError(Request request, NetworkError error) {
        delivery.postError(request, request.parseNetworkError(error));
    }
}
