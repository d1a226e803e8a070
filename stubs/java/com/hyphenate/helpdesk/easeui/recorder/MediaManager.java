// Stand-in for the closed Easemob customer-service UI kit (voice-message player): stops and frees
// the player if one is playing.
package com.hyphenate.helpdesk.easeui.recorder;

import android.media.MediaPlayer;

public class MediaManager {
    private static MediaPlayer player;

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
