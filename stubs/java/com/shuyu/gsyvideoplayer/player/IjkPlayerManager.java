// Stand-in for the video player library's ijk kernel manager (GSYVideoPlayer): keeps the log level;
// as a kernel it keeps the URL and decodes nothing.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
    private static int logLevel;
    private String url;

    public static void setLogLevel(int logLevel) {
        IjkPlayerManager.logLevel = logLevel;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    @Override
    public void initVideoPlayer(String url) {
        this.url = url;
    }

    @Override
    public void release() {
        url = null;
    }
}
