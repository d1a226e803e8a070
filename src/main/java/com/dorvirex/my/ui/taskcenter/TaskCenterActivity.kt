/*
 * Hosts the task list on its own screen. It sets the toolbar title, inflates a single fragment
 * container, looks up the task list fragment by router path and puts it in the container with the
 * "isAll" argument set to true. The fragment reads that flag as its logged-in value, and the
 * adapter uses it to hide the header's more label.
 */
package com.dorvirex.my.ui.taskcenter

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FragmentUtils
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.my.R

@Route(path = "/my/TaskCenterActivity")
class TaskCenterActivity : ToolbarActivity() {

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.my_task_center_title))
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_fragment_container)
        var fragment =
            (ARouter.getInstance().build("/my/TaskCenterFragment").navigation() ?: Fragment()) as Fragment
        // The arguments are set before the fragment is added, so they are in place when it reads
        // them.
        fragment.arguments = bundleOf("isAll" to true)
        FragmentUtils.replace(supportFragmentManager, fragment, R.id.fragment_container)
    }
}
