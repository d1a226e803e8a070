/*
 * Declares an activity on top of ToolbarActivity and overrides its two setup hooks, one given the
 * saved-state bundle with an ImmersiveHelper and one given a ToolbarHelper.
 */
package com.dorvirex.topic

import android.os.Bundle
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper

class TopicComponentActivity : ToolbarActivity() {

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        TODO("not implemented")
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        TODO("not implemented")
    }


}
