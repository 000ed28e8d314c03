package cn.udesk.net.dispatch;

/**
 * The parsed body of a response.
 */
public class FetchResult {
    public final String data;

    public FetchResult(String data) {
        this.data = data;
    }
}
