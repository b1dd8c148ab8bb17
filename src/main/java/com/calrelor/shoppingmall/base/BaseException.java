package com.calrelor.shoppingmall.base;

/**
 * A failed request: the envelope's message and code, or a local network error code (1001-1005).
 */
public class BaseException extends Exception {
    private final String errorMsg;
    private final int errorCode;

    public BaseException(String errorMsg, Throwable cause, int errorCode) {
        super(errorMsg, cause);
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
