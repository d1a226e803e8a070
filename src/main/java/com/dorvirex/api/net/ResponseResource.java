/*
 * Immutable result holder with status, data, code and message, built only through its three
 * factories. success sets code 200 and an empty message. error sets the given code and message
 * with null data. loading uses code -1, empty message and null data.
 */
package com.dorvirex.api.net;

import androidx.annotation.NonNull;

public class ResponseResource<T> {
    @NonNull
    public final Status status;
    @NonNull
    public final String message;
    @NonNull
    public final T data;
    public final int code;

    public enum Status {SUCCESS, ERROR, LOADING}

    /**
     * Always throws, so instances come only from the factory methods.
     */
    private ResponseResource() {
        throw new RuntimeException("ResponseResource new instance error");
    }

    private ResponseResource(@NonNull Status status, @NonNull T data, int code, @NonNull String message) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.code = code;
    }

    public static <T> ResponseResource<T> success(@NonNull T data) {
        return new ResponseResource<>(Status.SUCCESS, data, 200, "");
    }

    public static <T> ResponseResource<T> error(int code, String msg) {
        return new ResponseResource<>(Status.ERROR, null, code, msg);
    }

    public static <T> ResponseResource<T> loading() {
        return new ResponseResource<>(Status.LOADING, null, -1, "");
    }
}
