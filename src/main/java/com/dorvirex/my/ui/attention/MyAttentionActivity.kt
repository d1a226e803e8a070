/*
 * Builds a three-tab screen of followed authors, topics and wiki entries. Each tab's fragment is
 * looked up through an ARouter path, wrapped in a PagerItem and handed to a ViewPager adapter. The
 * SmartTabLayout is then bound to the pager so tabs and pages stay in step. The layout must be set
 * before the findViewById calls.
 */
package com.dorvirex.my.ui.attention

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.my.R

class MyAttentionActivity : ToolbarActivity() {

    private lateinit var mTabLayout: SmartTabLayout
    private lateinit var mViewPager: ViewPager

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_my_activity_mark)
        mTabLayout = findViewById(R.id.tab_layout)
        mViewPager = findViewById(R.id.view_pager)
        // If the route resolves to nothing, the elvis substitutes a blank Fragment so the tab
        // still exists; a non-Fragment result would make the cast throw.
        val authFragment = (ARouter.getInstance().build("/author/AuthorColumnFragment")
            .navigation() ?: Fragment()) as Fragment
        // Only the author fragment receives arguments.
        authFragment.arguments = bundleOf("type" to 4, "isMy" to true)
        val topicFragment = (ARouter.getInstance().build("/topic/MyAttentionTopicFragment")
            .navigation() ?: Fragment()) as Fragment
        val wikiFragment = (ARouter.getInstance().build("/wiki/MyAttentionWikiFragment")
            .navigation() ?: Fragment()) as Fragment
        val items = listOf(
            PagerItem(authFragment, "作家"),
            PagerItem(topicFragment, "话题"),
            PagerItem(wikiFragment, "词条")
        )
        // With three items the limit is 2, so all pages stay alive and switching tabs doesn't
        // recreate the others.
        mViewPager.offscreenPageLimit = items.size - 1
        mViewPager.adapter = ViewPagerAdapterFactory.createAdapter(supportFragmentManager, items)
        mTabLayout.setViewPager(mViewPager)
    }


    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_my_force1))
    }
}
