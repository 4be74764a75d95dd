/*
 * Exception that keeps an error type and a numeric code next to its message. The IOException is
 * passed to Exception as the cause and also kept in a field, so getIOException and getCause return
 * the same object.
 */
package com.webank.mbank.http;

import java.io.IOException;

/**
 * 同步执行失败：错误类型、错误码和错误信息
 */
public class RequestException extends Exception {
    private final HttpCall.ErrorType errorType;
    private final int code;
    private final IOException ioException;

    public RequestException(HttpCall.ErrorType errorType, int code, String msg, IOException e) {
        super(msg, e);
        this.errorType = errorType;
        this.code = code;
        this.ioException = e;
    }

    public HttpCall.ErrorType getErrorType() {
        return errorType;
    }

    public int getCode() {
        return code;
    }

    public IOException getIOException() {
        return ioException;
    }
}
