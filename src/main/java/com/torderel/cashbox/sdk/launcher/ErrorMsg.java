package com.torderel.cashbox.sdk.launcher;

/**
 * Error code and message that come with a Cashbox result; both empty when there was no error.
 */
public class ErrorMsg {
    private String errorCode = "";
    private String errorMsg = "";

    public ErrorMsg() {
    }

    public ErrorMsg(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
