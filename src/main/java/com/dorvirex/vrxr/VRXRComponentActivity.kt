/*
 * Declares a ToolbarActivity subclass that overrides its base class's immersive-layout setup hook
 * and toolbar setup hook.
 */
package com.dorvirex.vrxr

import android.os.Bundle
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper

class VRXRComponentActivity : ToolbarActivity() {

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        TODO("not implemented")
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        TODO("not implemented")
    }
}
