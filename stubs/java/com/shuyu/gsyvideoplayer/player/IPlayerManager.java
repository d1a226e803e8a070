// Stand-in for the video player library's kernel interface (GSYVideoPlayer): what the stand-in
// engine asks of the kernel chosen with PlayerFactory. No media is decoded.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
    /** Takes the URL to play. */
    void initVideoPlayer(String url);

    void release();
}
