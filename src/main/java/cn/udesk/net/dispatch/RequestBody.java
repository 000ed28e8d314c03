/*
 * A POST payload that starts as an empty string and always reports a JSON content type with UTF-8,
 * which NetworkFetcher sends as Content-Type.
 */
package cn.udesk.net.dispatch;

/**
 * A JSON body for a POST.
 */
public class RequestBody {
    private String body = "";
    private String contentType = "application/json; charset=UTF-8";

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }
}
