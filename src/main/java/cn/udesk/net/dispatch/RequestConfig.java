package cn.udesk.net.dispatch;

/**
 * Settings of one request: how often a failed connection is tried again, and its timeouts.
 */
public class RequestConfig {
    public int maxRetries = 1;
    public int connectTimeoutMs = 15000;
    public int readTimeoutMs = 10000;
}
