/*
 * Startup task that logs a debug line and then sets up the video player.
 */
package com.ralmetec.keji.launcher

import com.alibaba.android.alpha.Task
import com.dorvirex.video.VideoComponentApplication
import com.lib.base.util.LogUtil

class VideoInitTask : Task("VideoInitTask") {

    override fun run() {
        LogUtil.debug("test", "app初始化->VideoInitTask")
        VideoComponentApplication.setupPlayer()
    }
}
