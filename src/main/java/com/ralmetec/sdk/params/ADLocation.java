package com.ralmetec.sdk.params;

/**
 * Where in the app an ad was placed; value() is the number reported.
 */
public enum ADLocation {
    L1(1), L2(2), L3(3), L4(4), L5(5), L6(6), L7(7);

    private final int location;

    ADLocation(int location) {
        this.location = location;
    }

    public final int value() {
        return location;
    }
}
