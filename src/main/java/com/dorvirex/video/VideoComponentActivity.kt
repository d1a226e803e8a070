/*
 * Declares a toolbar screen of the video component, with the layout hook and the toolbar hook that
 * ToolbarActivity requires.
 */
package com.dorvirex.video

import android.os.Bundle
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper

/**
 * 视频组件的占位 Activity，尚未实现
 */
class VideoComponentActivity : ToolbarActivity() {

    override fun setupImmersive(state: Bundle?, viewControl: ImmersiveHelper) {
        TODO("not implemented")
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        TODO("not implemented")
    }
}
