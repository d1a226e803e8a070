/*
 * Shows the category screen by putting one fragment into a single-container layout. The fragment
 * comes from the "/baike/BaiKeRecommendFragment" route, or is an empty Fragment when the route
 * gives nothing. Its "is_recommend" argument is set to false before it is attached, and the
 * toolbar gets a fixed title.
 */
package com.dorvirex.baike.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FragmentUtils
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.baike.R

@Route(path = "/baike/BaiKeCategoryActivity")
class BaiKeCategoryActivity : ToolbarActivity() {
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_fragment_container)
        val fragment = (ARouter.getInstance().build("/baike/BaiKeRecommendFragment").navigation() ?: Fragment()) as Fragment
        val bundle = Bundle().apply {
            // With false here, the fragment's isLoadMoreEnabled returns false, so it uses paged
            // loading instead of the footer that opens this screen again.
            putBoolean("is_recommend", false)
        }
        fragment.arguments = bundle
        FragmentUtils.add(supportFragmentManager, fragment, R.id.fragment_container)
    }

    override fun initToolbar(helper: ToolbarHelper) {
        helper.setTitle("百科")
    }
}
