// Stand-in for the video player library's GSYVideoType (GSYVideoPlayer): process-wide show and
// render types.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int showType;
    private static int renderType;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }

    public static int getRenderType() {
        return renderType;
    }
}
