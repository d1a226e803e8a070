/*
 * Shows past predictions in three tabs, each a BTCGuessingHistoryFragment told which list to load
 * through a "type" argument of 0, 1 or 2. That number matches the tab title from getTabTitle.
 * setupImmersive must set the layout before looking up the tab layout and pager, and only then
 * build the pages.
 */
package com.dorvirex.my.ui.guessing.btc.history

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.my.R

@Route(path = "/my/BTCGuessingHistoryActivity")
class BTCGuessingHistoryActivity : ToolbarActivity() {

    private lateinit var mTabLayout: SmartTabLayout

    private lateinit var mViewPager: ViewPager

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("往期预测")
    }

    override fun setupImmersive(
        savedInstanceState: Bundle?,
        viewControl: ImmersiveHelper
    ) {
        viewControl.setLayoutRes(R.layout.module_my_activity_btc_guessing_history)

        // ui
        mTabLayout = findViewById(R.id.tab_layout)
        mViewPager = findViewById(R.id.view_pager)

        // viewPager
        initViewPager()
    }

    private fun initViewPager() {
        val pagerItems: MutableList<PagerItem> = ArrayList()
        for (i in 0..2) {
            val fragment: Fragment = BTCGuessingHistoryFragment()
            // The fragment reads this "type" key in getType, so key and value must match what it
            // expects.
            val arguments = bundleOf("type" to i)
            fragment.arguments = arguments
            pagerItems.add(PagerItem(fragment, getTabTitle(i)))
        }

        val viewPagerAdapter = ViewPagerAdapterFactory
            .createAdapter(supportFragmentManager, pagerItems)
        // With three pages the limit is 2, which keeps every tab's fragment alive, so switching
        // tabs does not rebuild a list.
        mViewPager.offscreenPageLimit = pagerItems.size - 1
        mViewPager.adapter = viewPagerAdapter
        // The tab strip is bound only after the pager has its adapter, since the tabs are built
        // from the adapter's pages and titles.
        mTabLayout.setViewPager(mViewPager)
    }

    /**
     * Positions outside 0..2 get an empty title.
     */
    private fun getTabTitle(position: Int) =
        when (position) {
            0 -> "全部"
            1 -> "已中奖"
            2 -> "已参与"
            else -> ""
        }
}
