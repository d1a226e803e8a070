/*
 * Holds two compile-time int constants for named transition entries, numbered consecutively.
 */
package com.dorvirex.user;

public final class R$transition {
    public static final int activity_anim_fade = 2132082688;
    public static final int activity_anim_slide = 2132082689;

    private R$transition() {
    }
}
