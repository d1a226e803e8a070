/*
 * Hosts the marks screen: it sets a layout with one fragment container, places a
 * MyMarkInfoFragment in it, and titles the toolbar from a string resource.
 */
package com.dorvirex.my.ui.mark

import android.os.Bundle
import com.blankj.utilcode.util.FragmentUtils
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.my.R
import com.dorvirex.my.ui.mark.info.MyMarkInfoFragment

class MyMarkActivity : ToolbarActivity() {
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_fragment_container)
        val fragment = MyMarkInfoFragment()
        // Replacing, rather than adding, removes any fragment already in fragment_container before
        // this one is shown.
        FragmentUtils.replace(
                supportFragmentManager,
                fragment,
                R.id.fragment_container
        )
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_my_like1))
    }
}
