/*
 * Activity for the question component that extends ToolbarActivity and overrides its
 * immersive-setup and toolbar-setup hooks.
 */
package com.dorvirex.question

import android.os.Bundle
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper

class QuestionComponentActivity : ToolbarActivity() {
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        TODO("not implemented")
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        TODO("not implemented")
    }
}
