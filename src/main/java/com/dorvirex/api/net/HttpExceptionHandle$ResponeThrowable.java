/*
 * Exception that wraps a cause with a public integer code; message is a separate public field.
 */
package com.dorvirex.api.net;

public class HttpExceptionHandle$ResponeThrowable extends Exception {
    public int code;
    public String message;

    public HttpExceptionHandle$ResponeThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
