/*
 * Screen built on ToolbarActivity, overriding its two setup hooks: one for immersive display,
 * given the saved state and an ImmersiveHelper, and one for the toolbar, given a ToolbarHelper.
 */
package com.dorvirex.dianjing

import android.os.Bundle
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper

class DianjingComponentActivity : ToolbarActivity() {
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        TODO("not implemented")
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        TODO("not implemented")
    }
}
