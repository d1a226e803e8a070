/*
 * Holds int constants naming transition resources; the private constructor stops the class from
 * being instantiated.
 */
package com.dorvirex.video;

public final class R$transition {

    public static final int activity_anim_fade = 0x7f150000;

    public static final int activity_anim_slide = 0x7f150001;

    private R$transition() {}

}
