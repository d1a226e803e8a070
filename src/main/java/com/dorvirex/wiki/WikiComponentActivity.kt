/*
 * Wiki module activity built on ToolbarActivity that overrides the base class's hooks for
 * immersive-mode setup from the saved bundle and for toolbar setup.
 */
package com.dorvirex.wiki

import android.os.Bundle
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper

class WikiComponentActivity : ToolbarActivity() {
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        TODO("not implemented")
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        TODO("not implemented")
    }

}
