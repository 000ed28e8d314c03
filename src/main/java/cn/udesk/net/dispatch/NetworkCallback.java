/*
 * Declares an empty interface that has no methods for callers to implement.
 */
package cn.udesk.net.dispatch;

public interface NetworkCallback {
}
