package com.dorvirex.api.net;

/**
 * A failure the server reported in its envelope (code and msg), carried through an Rx chain to
 * RetrofitClient.handleError, which hands both to the observer.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
