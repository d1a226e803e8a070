/*
 * Hosts four daily channel lists in a ViewPager under a SmartTabLayout with custom icon tabs, and
 * ties the header logo to the app bar's collapse. Views are looked up in setupImmersive, but the
 * tabs, pager and app bar listener are built only in onLazyLoad. Tab position, fragment order and
 * the two icon arrays share one index, so all must stay four long and in the same order. On each
 * page change, selectTab restyles every tab and updateTabLogos shows one side logo on a tab beside
 * the selected one while hiding the rest.
 */
package com.dorvirex.newinformation.ui.daily

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.newinformation.R

class DailyFragment : BaseFragment() {

    private lateinit var tabLayout: SmartTabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Rebuilt by initTabs; index i is both pager page i and tab i.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Indexed by tab position in createTabView and setTabUnselected, and its size bounds
     * selectTab's loop.
     */
    private val normalIcons = intArrayOf(
        R.mipmap.ic_daily_qianfang_normal,
        R.mipmap.ic_daily_vr_normal,
        R.mipmap.ic_daily_game_normal,
        R.mipmap.ic_daily_caijing_normal
    )

    private val selectedIcons = intArrayOf(
        R.mipmap.ic_daily_qianfang_select,
        R.mipmap.ic_daily_vr_select,
        R.mipmap.ic_daily_game_select,
        R.mipmap.ic_daily_caijing_select
    )

    /**
     * Lets the collapsing app bar hide the logo once the bar is fully collapsed.
     */
    private fun initAppBar() {
        val tvTitle: ImageView = findView(R.id.iv_daily_logo)
        val appBarLayout: AppBarLayout = findView(R.id.app_bar_layout)

        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(tvTitle))
    }

    private fun initTabs() {
        // Cleared first so a repeated call can't double the pages. The pages then hold class_id 3,
        // 1, 2, 4 in that order, matching the tab labels below and the detail screen's title for
        // each id.
        fragments.clear()
        // 创建各频道的日报列表页
        fragments.add(DailyListFragment().apply {
            arguments = Bundle().apply { putString("class_id", "3") }
        })
        fragments.add(DailyListFragment().apply {
            arguments = Bundle().apply { putString("class_id", "1") }
        })
        fragments.add(DailyListFragment().apply {
            arguments = Bundle().apply { putString("class_id", "2") }
        })
        fragments.add(DailyListFragment().apply {
            arguments = Bundle().apply { putString("class_id", "4") }
        })
        // 预加载除当前页以外的所有页面
        val preloadPages = fragments.size - 1
        // With four pages this is 3, so every page stays alive once it has been created.
        viewPager.offscreenPageLimit = preloadPages
        viewPager.currentItem = 0

        val adapter = ViewPagerAdapterFactory.createAdapterFromFragments(childFragmentManager, fragments)
        viewPager.adapter = adapter

        // 设置自定义的 TabView
        tabLayout.setCustomTabView(object : SmartTabLayout.TabProvider {
            // Called once per page when setViewPager populates the strip. Positions past 2 all get
            // the last label, so a fifth page would overflow the icon arrays.
            override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
                val view = LayoutInflater.from(container.context).inflate(R.layout.tab_item_layout, container, false)
                val tabText = view.findViewById<TextView>(R.id.tab_text)
                tabText.text = when (position) {
                    0 -> "远见科技"
                    1 -> "虚拟视界"
                    2 -> "玩乐天地"
                    else -> "金石观察"
                }

                // 设置图标（根据默认状态）
                val icon = view.findViewById<ImageView>(R.id.tab_icon)
                icon.setImageResource(normalIcons[position])

                // 如果是当前选中的Tab，设置选中状态
                if (position == viewPager.currentItem) {
                    // Styles the starting page's tab as selected, because the page listener is
                    // added later and reacts only to changes.
                    setTabSelected(view, position)
                }

                return view
            }
        })

        // 绑定 TabLayout 和 ViewPager
        tabLayout.setViewPager(viewPager)

        // 监听页面切换，更新 Tab 的状态
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                selectTab(position)  // 选中当前Tab
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Sets the logo state for page 0. It must run here because the tab views exist only after
        // setViewPager, and onPageSelected won't fire for the first page.
        updateTabLogos(0)
    }

    /**
     * Puts one logo on the tab beside the selected one and hides every other tab's logos.
     * Selecting 0, 1 or 2 shows the left logo of the tab to its right, so selecting 1 shows tab
     * 2's left logo and hides tabs 0, 1 and 3. Selecting 3 shows tab 2's right logo instead.
     */
    private fun updateTabLogos(tabIndex: Int) {
        when (tabIndex) {
            0 -> {
                val view = tabLayout.getTabAt(1)
                // 找到 Tab 项的左侧和右侧 ImageView
                val imgLeft = view.findViewById<ImageView>(R.id.img_left)
                val imgRight = view.findViewById<ImageView>(R.id.img_right)

                // 设置左侧 Logo 显示，右侧 Logo 隐藏
                imgLeft.visibility = View.VISIBLE
                imgRight.visibility = View.INVISIBLE
                // 隐藏其他Tab的Logo
                hideTabLogos(0)
                hideTabLogos(2)
                hideTabLogos(3)
            }

            1 -> {
                val view = tabLayout.getTabAt(2)
                // 找到 Tab 项的左侧和右侧 ImageView
                val imgLeft = view.findViewById<ImageView>(R.id.img_left)
                val imgRight = view.findViewById<ImageView>(R.id.img_right)

                // 设置左侧 Logo 显示，右侧 Logo 隐藏
                imgLeft.visibility = View.VISIBLE
                imgRight.visibility = View.INVISIBLE
                // 隐藏其他Tab的Logo
                hideTabLogos(0)
                hideTabLogos(1)
                hideTabLogos(3)
            }

            2 -> {
                val view = tabLayout.getTabAt(3)
                // 找到 Tab 项的左侧和右侧 ImageView
                val imgLeft = view.findViewById<ImageView>(R.id.img_left)
                val imgRight = view.findViewById<ImageView>(R.id.img_right)

                // 设置左侧 Logo 显示，右侧 Logo 隐藏
                imgLeft.visibility = View.VISIBLE
                imgRight.visibility = View.INVISIBLE
                // 隐藏其他Tab的Logo
                hideTabLogos(0)
                hideTabLogos(1)
                hideTabLogos(2)
            }

            3 -> {
                // The last tab has no right neighbour, so the tab on its left gets the right-side
                // logo.
                val view = tabLayout.getTabAt(2)
                // 找到 Tab 项的左侧和右侧 ImageView
                val imgLeft = view.findViewById<ImageView>(R.id.img_left)
                val imgRight = view.findViewById<ImageView>(R.id.img_right)

                // 设置右侧 Logo 显示，左侧 Logo 隐藏
                imgLeft.visibility = View.INVISIBLE
                imgRight.visibility = View.VISIBLE
                // 隐藏其他Tab的Logo
                hideTabLogos(0)
                hideTabLogos(1)
                hideTabLogos(3)
            }
        }
    }
    /**
     * Used by updateTabLogos for each tab other than the one receiving a logo.
     */
    private fun hideTabLogos(tabIndex: Int) {
        val view = tabLayout.getTabAt(tabIndex)
        // 找到 Tab 项的左侧和右侧 ImageView
        val imgLeft = view.findViewById<ImageView>(R.id.img_left)
        val imgRight = view.findViewById<ImageView>(R.id.img_right)

        // 隐藏左右两个Logo
        imgLeft.visibility = View.INVISIBLE
        imgRight.visibility = View.INVISIBLE
    }
    private fun setTabUnselected(view: View, tabIndex: Int) {
        val icon = view.findViewById<ImageView>(R.id.tab_icon)
        val label = view.findViewById<TextView>(R.id.tab_text)

        view.setBackgroundResource(R.color.lib_base_transport) // 重置背景
        label.setTextColor(Color.parseColor("#ffffff"))  // 设置白色文字

        // 设置默认状态的 Icon
        icon.setImageResource(normalIcons[tabIndex])
    }
    private fun setTabSelected(view: View, tabIndex: Int) {
        val icon = view.findViewById<ImageView>(R.id.tab_icon)
        val label = view.findViewById<TextView>(R.id.tab_text)

        view.setBackgroundResource(R.color.lib_base_white) // 设置选中背景
        label.setTextColor(Color.parseColor("#002FA1"))  // 设置深蓝色文字

        // 设置选中状态的 Icon
        icon.setImageResource(selectedIcons[tabIndex])
    }
    private fun selectTab(tabIndex: Int) {
        // Visits every tab index so exactly one ends up selected; updateTabLogos runs once, on the
        // selected iteration.
        for (i in normalIcons.indices) {
            val tabView = tabLayout.getTabAt(i)
            if (i == tabIndex) {
                setTabSelected(tabView, i)  // 设置当前Tab为选中状态
                updateTabLogos(tabIndex)
            } else {
                setTabUnselected(tabView, i)  // 其他Tab恢复为未选中状态
            }
        }
    }

    /**
     * Only finds the tab strip and pager; building them waits for onLazyLoad.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_newinformation_daily)
        tabLayout = findView(R.id.tab_layout)
        viewPager = findView(R.id.view_pager)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Tabs are built before the app bar listener, and both need the views found in
        // setupImmersive.
        initTabs()
        initAppBar()
    }
}
