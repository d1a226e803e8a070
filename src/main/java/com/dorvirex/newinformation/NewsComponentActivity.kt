/*
 * Activity on the shared toolbar base class that overrides its two hooks, one for toolbar setup
 * and one for immersive display setup.
 */
package com.dorvirex.newinformation

import android.os.Bundle
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper

class NewsComponentActivity : ToolbarActivity() {
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        TODO("not implemented")
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        TODO("not implemented")
    }
}
