/*
 * Supplies the immersive-setup and toolbar-setup hooks that ToolbarActivity declares, for this
 * component's screen.
 */
package com.dorvirex.baike

import android.os.Bundle
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper

class BaiKeComponentActivity : ToolbarActivity() {

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        TODO("not implemented")
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        return TODO("not implemented")
    }

}
