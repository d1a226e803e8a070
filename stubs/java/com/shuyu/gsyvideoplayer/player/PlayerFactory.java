// Stand-in for the video player library's PlayerFactory (GSYVideoPlayer), which no registry serves
// at the API the app calls: it keeps the player kernel class chosen at start-up.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> playManager) {
        PlayerFactory.playManager = playManager;
    }

    public static Class<?> getPlayManager() {
        return playManager;
    }
}
