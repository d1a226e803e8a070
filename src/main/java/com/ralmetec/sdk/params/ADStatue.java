/*
 * Ad event states SHOW, CLICK and ERROR, each with a fixed integer code returned by value().
 */
package com.ralmetec.sdk.params;

public enum ADStatue {
    SHOW(1),
    CLICK(2),
    ERROR(3);

    private final int statue;

    ADStatue(int statue) {
        this.statue = statue;
    }

    public final int value() {
        return statue;
    }
}
