/*
 * Sets up the GSY video player globally when the component is initialized. initialize calls
 * setupPlayer, which chooses the Exo2 play manager, sets the show and render types, and sets the
 * ijk log level.
 */
package com.dorvirex.video

import android.content.Context
import com.lib.component.ComponentApplication
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class VideoComponentApplication : ComponentApplication() {
    /**
     * Being in the companion, setupPlayer can be called without an instance.
     */
    companion object PlayerSetup {
        /**
         * 自定义播放器配置
         */
        fun setupPlayer() {
            /**
             * 选择exo2播放内核
             */
            PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)

            /**
             * 设置全屏宽高类型
             */
            GSYVideoType.setShowType(0)

            /**
             * 设置渲染类型
             */
            GSYVideoType.setRenderType(0)

            // 设置 ijk 日志级别
            IjkPlayerManager.setLogLevel(8)
        }
    }

    override fun initialize(parentContext: Context) {
        setupPlayer()
    }
}
