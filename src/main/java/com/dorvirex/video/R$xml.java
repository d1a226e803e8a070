/*
 * Holds int constants identifying XML resources, so other code refers to them by field name rather
 * than by raw number.
 */
package com.dorvirex.video;

public final class R$xml {

    public static final int album_camera_provider = 0x7f160000;

    public static final int file_paths = 0x7f160008;

    public static final int filepaths = 0x7f160009;

    public static final int network_config = 0x7f16000d;

    public static final int util_code_provider_paths = 0x7f160011;

    /**
     * No instances are needed because every member is static.
     */
    private R$xml() {}

}
