/*
 * Builds the author column screen as three swipeable tabs, each an AuthorColumnFragment told which
 * list to show through a "type" argument of 1, 2 or 3. setupImmersive inflates the layout, creates
 * the three fragments and their titles, wraps them in a pager adapter and ties the tab strip to
 * the pager. initToolbar sets the screen title.
 */
package com.dorvirex.author.ui.column

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.dorvirex.author.R
import com.dorvirex.author.databinding.ModuleAuthorActivityColumnBinding

/**
 * 作者专栏
 */
@Route(path = "/author/AuthorColumnActivity")
class AuthorColumnActivity : ToolbarActivity() {

    /**
     * Set at the start of setupImmersive; every later view access in this class goes through it,
     * so it must not be read before that call.
     */
    private lateinit var mViewBinding: ModuleAuthorActivityColumnBinding

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        mViewBinding = ModuleAuthorActivityColumnBinding.inflate(layoutInflater)
        viewControl.setContentView(mViewBinding.root)

        // 三个Tab
        val hotFragment: Fragment = AuthorColumnFragment()
        // Each tab gets its own Bundle with a distinct "type"; the fragment reads it in
        // createPresenter, where 1, 2 and 3 all select AuthorColumnPresenter.
        val hotBundle = Bundle()
        hotBundle.putInt("type", 1)
        hotFragment.arguments = hotBundle
        val recommendFragment: Fragment = AuthorColumnFragment()
        val recommendBundle = Bundle()
        recommendBundle.putInt("type", 2)
        recommendFragment.arguments = recommendBundle
        val monthFragment: Fragment = AuthorColumnFragment()
        val monthBundle = Bundle()
        monthBundle.putInt("type", 3)
        monthFragment.arguments = monthBundle
        // List order decides tab order: index 0 hot (type 1), 1 recommended (type 2), 2 monthly
        // ranking (type 3).
        val fragmentList = listOf(
            PagerItem(hotFragment, "热门"),
            PagerItem(recommendFragment, "推荐"),
            PagerItem(monthFragment, "月度红人榜")
        )
        val mAdapter = ViewPagerAdapterFactory.createAdapter(
            supportFragmentManager, fragmentList
        )
        // With three pages the limit is 3 - 1 = 2, so every tab is kept alive once built and
        // switching tabs does not recreate a fragment or reload its list.
        mViewBinding.viewPager.offscreenPageLimit = fragmentList.size - 1
        mViewBinding.viewPager.adapter = mAdapter
        // The tab strip is bound last, after the pager already has its adapter.
        mViewBinding.tabLayout.setViewPager(mViewBinding.viewPager)
    }

    /**
     * Title text comes from the string resource module_author_column.
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_author_column))
    }
}
