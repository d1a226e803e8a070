/*
 * Builds the home screen's tab bar and pager from the cached launcher configuration, with one
 * InformationFragment per plate in plate_list, or a single default tab when the list is null or
 * empty. setupImmersive binds the views and records whether a theme image is configured.
 * setupTabs, run from onLazyLoad, uses both to pick tab colours, fills each fragment's arguments
 * and opens on the first plate whose plate_num is 1. Clicks on the search bar and the right-side
 * icon go through onClick.
 */
package com.ralmetec.keji.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityOptionsCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.helpdesk.R
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.image.ImageLoader
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.LauncherConfigEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.information.ui.InformationFragment
import com.dorvirex.information.ui.TabInfo

@Route(path = "/main/HomeFragment")
class HomeFragment : BaseFragment(), View.OnClickListener {

    private lateinit var tabLayout: SmartTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var searchLayout: View
    /**
     * Rebuilt on each setupTabs call; the custom tab view reads titles and icons from it by
     * position, so it must line up with the pager items.
     */
    private val tabs = mutableListOf<TabInfo>()
    // 若未配置背景图,使用默认颜色与选中项
    private var noThemeImage: Boolean = true

    /**
     * 从 plate_list 中找到 plate_num==1 的角标索引，找不到返回 0
     */
    private fun findCurrentPlateIndex(plateList: List<LauncherConfigEntity.HomeItemList>): Int {
        // Returns the first match: plate_num values [3, 1, 1] give index 1, while [2, 3] or an
        // empty list give 0.
        if (plateList.isEmpty()) return 0
        for (i in plateList.indices) {
            if (plateList[i].plate_num == 1) return i
        }
        return 0
    }

    private fun setupTabs() {
        // Cleared first so calling setupTabs again does not append duplicate tabs.
        tabs.clear()
        // 从缓存获得所有的角标
        val plateList = AppCacheManager.getInstance().getLauncherConfig().plate_list
        if (plateList.isNullOrEmpty()) {
            // 如果获取不到,提供默认值兜底
            tabs.add(TabInfo(InformationFragment(), "区块链", 1, "", emptyList(), 1, 0))
        } else {
            for (i in plateList.indices) {
                val plateNum = plateList[i].plate_num
                val plateName = plateList[i].plate_name
                val categoryList = plateList[i].category_list
                // Each plate gets a fresh InformationFragment, in the same order as plate_list, so
                // tab positions match list indices.
                tabs.add(
                    TabInfo(
                        InformationFragment(),
                        plateName,
                        1,
                        "",
                        categoryList,
                        plateNum,
                        0
                    )
                )
            }
        }
        val themeColor = AppCacheManager.getInstance().getLauncherConfig().theme_color
        // The white indicator is used only when a theme image exists and theme_color is 0. For
        // example, no image, or an image with theme_color 5, gives the active colour. The same
        // condition picks the title colour selector below.
        if (noThemeImage ||  themeColor != 0) {
            tabLayout.setSelectedIndicatorColors(DisplayUtils.getColorCompat(context, R.color.active))
        }else
        {
            tabLayout.setSelectedIndicatorColors(DisplayUtils.getColorCompat(context, R.color.lib_base_white))
        }

        // 角标标题
        tabLayout.setCustomTabView { container, position, _ ->
            val view: View = layoutInflater.inflate(R.layout.custom_tab, null)

            val itemImage: AppCompatImageView = view.findViewById(R.id.icon_iv)
            val itemText: AppCompatTextView = view.findViewById(R.id.title_tv)
            if (noThemeImage ||  themeColor != 0) {
                itemText.setTextColor(DisplayUtils.getColorStateList(context, R.color.lib_base_tab_title_color_selector))
            }else
            {
                itemText.setTextColor(DisplayUtils.getColorStateList(context, R.color.lib_base_tab_title_color_selector3))
            }
            itemText.text = tabs[position].title
            val icon = tabs[position].icon
            // Tabs without an icon URL hide the image view so only the title shows.
            if (icon.isNullOrEmpty()) {
                itemImage.visibility = View.GONE
            } else {
                itemImage.visibility = View.VISIBLE
                ImageLoader.loadDefault(context, tabs[position].icon!!, itemImage)
            }
            view
        }
        val pagerItems= mutableListOf<PagerItem>()
        for (i in tabs.indices) {
            val bundle = Bundle()
            // Arguments are set before the adapter is created. A null subList is stored as an
            // empty list, so sub_list is always present.
            bundle.putInt("column_id", tabs[i].column)
            bundle.putInt("plate_num", tabs[i].plateNum)
            bundle.putParcelableArrayList("sub_list", ArrayList(tabs[i].subList ?: emptyList()))
            tabs[i].fragment.arguments = bundle
            pagerItems.add(PagerItem(tabs[i].fragment, tabs[i].title))
        }
        // Keeps every tab's page alive. With a single tab this is 0, which ViewPager raises to its
        // minimum of 1.
        viewPager.offscreenPageLimit = tabs.size - 1

        viewPager.adapter = ViewPagerAdapterFactory.createAdapter(childFragmentManager, pagerItems)

        tabLayout.setViewPager(viewPager)
        // The tab is selected without animation after the pager is attached, so the plate with
        // plate_num 1 is shown first.
        val index = findCurrentPlateIndex(plateList.orEmpty())
        viewPager.setCurrentItem(index, false)
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        // 若未配置背景图,使用默认颜色与选中项
        noThemeImage = AppCacheManager.getInstance().getLauncherConfig().theme_img_url.isNullOrEmpty()
        viewControl.setLayoutRes(R.layout.fragment_home)
        viewControl.setImmersiveOnly(false)
        tabLayout = findView(R.id.tab_layout)
        viewPager = findView(R.id.view_pager)
        searchLayout = findView(R.id.search_tv)

        // The search bar uses a plain click listener, while the right icon uses the debounced one.
        searchLayout.setOnClickListener(this)

        val rightEnterIv: View = findView<AppCompatImageView>(R.id.right_enter_iv)
        rightEnterIv.setOnDebounceClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_tv -> {
                // On Lollipop and later, with an attached activity, the search bar is passed as a
                // shared element named "search" and navigation uses that activity. Otherwise the
                // code falls through to a plain navigation with the same searchType.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val hostActivity = baseActivity
                    if (hostActivity != null) {
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            hostActivity,
                            searchLayout,
                            "search"
                        )

                        val bundle = Bundle().apply { putInt("searchType", 0) }

                        ARouter.getInstance()
                            .build("/search/SearchActivity")
                            .withOptionsCompat(options)
                            .with(bundle)
                            .navigation(hostActivity)
                        return
                    }
                }
                val bundle = Bundle().apply { putInt("searchType", 0) }
                ARouter.getInstance()
                    .build("/search/SearchActivity")
                    .with(bundle)
                    .navigation()
            }

            // The mining page opens only from inside both callbacks, with runIfLoggedIn first and
            // runIfVerified nested within it.
            R.id.right_enter_iv -> UserSession.getInstance().runIfLoggedIn {
                UserSession.getInstance().runIfVerified(context) {
                    AppRouter.openWebUrl(WebUrls.miningUrl())
                }
            }
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        setupTabs()
    }
}
