package com.torderel.marketbox;

/**
 * Result of a task: its status and value.
 */
public class TaskResult {
    /**
     * Starts as OK, so any failure must set the status explicitly.
     */
    public Result status = Result.OK;
    public Object value;
    public Exception exception;

    public enum Result {
        OK,
        FAILED,
        CANCELLED,
        NETWORK_ERROR,
        IO_ERROR,
        AUTH_ERROR
    }
}
