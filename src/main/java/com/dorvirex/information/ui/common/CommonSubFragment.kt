/*
 * Shows a tabbed pager with one CommonFragment page per valid sub column from the arguments, and
 * passes data-change notices to the page on screen. setupImmersive binds the layout and looks up
 * the tab and pager views. onLazyLoad builds the tabs afterwards, so those views exist before
 * setupTabs uses them. Pages and tab items are built together in one loop, so a pager position
 * indexes both lists.
 */
package com.dorvirex.information.ui.common

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.view.viewpager.OverViewPager
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.data.DataObserver
import com.dorvirex.data.cache.entity.LauncherConfigEntity
import com.dorvirex.information.R

class CommonSubFragment: BaseFragment(), DataObserver {
    private val fragments = mutableListOf<Fragment>()

    private lateinit var tabLayout: SmartTabLayout
    private lateinit var viewPager: OverViewPager

    private fun setupTabs() {
        // Clearing first means a repeated call rebuilds the page list instead of appending a
        // second set of pages.
        fragments.clear()
        val column_id = getArgumentOrDefault("column_id", 0) ?: 0
        val sub_list = getArgumentOrDefault("sub_list", emptyList<LauncherConfigEntity.ArticleSubist>())
        val pagerItemList = mutableListOf<PagerItem>()

        sub_list.forEach {
            // Skip sub columns without an id or a name
            if (it.sub_id == null || it.sub_name.isNullOrEmpty()) {
                return@forEach
            }

            val fragment = CommonFragment()
            fragment.arguments = Bundle().apply {
                putInt("column_id", column_id)
                putInt("sub_id", it.sub_id!!)
            }

            fragments.add(fragment)

            pagerItemList.add(PagerItem(fragment, it.sub_name))
        }

        tabLayout.setCustomTabView { _, position, _ ->
            val tabView = layoutInflater.inflate(R.layout.module_information_sub_tab_item, null)
            tabView.findViewById<AppCompatTextView>(R.id.title_tv).let {
                it.text = pagerItemList[position].title
            }

            tabView
        }

        // The limit keeps every page in memory, so switching tabs never recreates a page; with
        // three sub columns the limit is 2.
        viewPager.offscreenPageLimit = fragments.size - 1
        viewPager.adapter = ViewPagerAdapterFactory.createAdapter(childFragmentManager, pagerItemList)
        tabLayout.setViewPager(viewPager)
    }

    override fun setupImmersive(
        savedInstanceState: Bundle?,
        viewControl: ImmersiveHelper
    ) {
        viewControl.setLayoutRes(R.layout.module_information_fragment_sub_column)

        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        setupTabs()
    }

    override fun onDataChanged() {
        // A notice arriving while this fragment is hidden, paused or without a view is dropped.
        if (viewCreated && isResumed && userVisible) {
            // The pager's current index maps to the right page because fragments was filled in the
            // same order as pagerItemList.
            val itemFragment = fragments[viewPager.currentItem]
            if (itemFragment is DataObserver) {
                itemFragment.onDataChanged()
            }
        }
    }
}
