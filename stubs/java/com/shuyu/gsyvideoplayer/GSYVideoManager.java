// Stand-in for the video player library's GSYVideoManager (GSYVideoPlayer): the one playback engine
// of the process. It creates the kernel chosen with PlayerFactory (ijk by default) for each URL
// and remembers which player is in window fullscreen. No media is decoded.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager instance;

    private IPlayerManager player;
    private GSYBaseVideoPlayer fullWindowPlayer;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** The kernel of the current video; null before the first prepare and after release. */
    public IPlayerManager getPlayer() {
        return player;
    }

    public void prepare(String url) {
        releaseMediaPlayer();
        Class<?> kernel = PlayerFactory.getPlayManager();
        try {
            player = kernel != null ? (IPlayerManager) kernel.newInstance() : new IjkPlayerManager();
        } catch (ReflectiveOperationException | ClassCastException e) {
            player = new IjkPlayerManager();
        }
        player.initVideoPlayer(url);
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    void setFullWindowPlayer(GSYBaseVideoPlayer player) {
        fullWindowPlayer = player;
    }

    public static void enterFullWindow(GSYBaseVideoPlayer player) {
        instance().setFullWindowPlayer(player);
    }

    /**
     * Leaves window fullscreen if a player is in it; true when it did (the back press is used).
     */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = instance().fullWindowPlayer;
        if (full == null) {
            return false;
        }
        instance().fullWindowPlayer = null;
        full.clearFullscreenLayout();
        return true;
    }
}
