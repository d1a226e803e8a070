/*
 * Ad formats, each with a fixed lowercase string name returned by value().
 */
package com.ralmetec.sdk.params;

public enum ADType {
    VIDEO("video"),
    BANNER("banner"),
    SPLASH("splash"),
    INSERT("insert"),
    NATIVE("native");

    private final String type;

    ADType(String type) {
        this.type = type;
    }

    public final String value() {
        return type;
    }
}
