/*
 * Hosts a list fragment found through the ARouter path "/video/VideoListFragment" in a
 * single-container layout, under a toolbar titled 示例公开课, and passes it an "id" argument.
 */
package com.dorvirex.video.ui.tlclass

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FragmentUtils
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.video.R

class TLVideoClassListActivity : ToolbarActivity() {

    /**
     * @param savedInstanceState     保存的状态
     * @param viewControl            设置
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_fragment_container)
        // navigation() returns null when no route matches, so a blank Fragment is used instead and
        // the cast never receives null.
        val fragment = (ARouter.getInstance().build("/video/VideoListFragment").navigation() ?: Fragment()) as Fragment
        var bundle = Bundle()
        bundle.putString("id", "")
        fragment.arguments = bundle

        // R.id.fragment_container comes from the layout set above, so setLayoutRes must run before
        // this add.
        FragmentUtils.add(supportFragmentManager, fragment, R.id.fragment_container)
    }

    /**
     * 子类实现改方法进行Toolbar的设置
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("示例公开课")
    }
}
