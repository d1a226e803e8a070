/*
 * Provides a toolbar screen titled for choosing a test environment, with an empty immersive setup
 * and swipe-back turned off.
 */
package com.ralmetec.keji.ui

import android.os.Bundle
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper

class TestHostActivity : ToolbarActivity() {

    override fun setupImmersive(processedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
    }

    override fun isSlidrEnabled(): Boolean = false

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("测试-选择环境")
    }
}
