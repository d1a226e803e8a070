/*
 * Activity for the information component, built on ToolbarActivity. It overrides that base class's
 * immersive-mode and toolbar setup hooks.
 */
package com.dorvirex.information

import android.os.Bundle
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper

class InformationComponentActivity : ToolbarActivity(){
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        TODO("not implemented")
    }

    /**
     * 初始化标题栏
     * @param toolbarHelper ToolbarHelper
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        TODO("not implemented")
    }
}
