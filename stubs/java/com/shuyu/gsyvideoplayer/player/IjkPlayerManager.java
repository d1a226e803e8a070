// Stand-in for the video player library's ijk kernel manager (GSYVideoPlayer): keeps the log level.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int logLevel) {
        IjkPlayerManager.logLevel = logLevel;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
