/*
 * Holds five compile-time int constants keyed by name. The values rise with gaps, such as
 * 2132148224 to 2132148232.
 */
package com.dorvirex.user;

public final class R$xml {
    public static final int album_camera_provider = 2132148224;
    public static final int file_paths = 2132148232;
    public static final int filepaths = 2132148233;
    public static final int network_config = 2132148237;
    public static final int util_code_provider_paths = 2132148241;

    private R$xml() {
    }
}
