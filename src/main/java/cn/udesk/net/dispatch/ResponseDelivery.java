/*
 * Posts each outcome to the main looper so handlers run on the UI thread. A request canceled
 * before the post runs gets no callback.
 */
package cn.udesk.net.dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands results to the request's handler on the main thread.
 */
public class ResponseDelivery {
    public void postResponse(final Request request, final FetchResult result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    request.getHandler().onSuccess(result.data);
                }
            }
        });
    }

    public void postError(final Request request, final NetworkError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    // The handler gets the error's type and message; for an HTTP error the message
                    // is the body, or "HTTP " plus the status when the body is empty.
                    request.getHandler().onFail(error.errorType, error.getMessage());
                }
            }
        });
    }
}
