/*
 * Shows news columns as swipeable tabs built from the cached launcher config's column list. Once
 * the view is set up, onLazyLoad and every GlobalRefreshEvent call populateTabs, which rebuilds
 * the fragments list and the pager adapter. The fragments list, the pager pages and namedClassList
 * share one index, so a tab position maps straight to its column entry. EventBus events can jump
 * to the daily column, and onDataChanged passes updates to the page being shown.
 */
package com.dorvirex.newinformation.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.util.LogUtil
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.AppRouter
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.LauncherConfigEntity
import com.dorvirex.data.event.GlobalRefreshEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.newinformation.R
import com.dorvirex.newinformation.ui.daily.DailyFragment
import com.dorvirex.newinformation.ui.daily.DailyHelper
import com.dorvirex.newinformation.ui.news.NewsListFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/newsinfo/NewsFragment")
class NewsFragment : BaseFragment(), View.OnClickListener, DataObserver {

    private lateinit var mTabLayout: SmartTabLayout
    private lateinit var mViewPager: ViewPager
    private val fragments = arrayListOf<Fragment>()
    private val launcherConfig: LauncherConfigEntity =
        AppCacheManager.getInstance().launcherConfig
    /**
     * Reads the cache on every access, so a rebuild after a refresh sees the latest column list.
     */
    val kuaixunClassList get() = AppCacheManager.getInstance().launcherConfig.new_kuaixun_class_list

    /** The classes that get a tab: populateTabs skips unnamed entries, so pager pages index this list. */
    private val namedClassList get() = kuaixunClassList?.filter { !it.name.isNullOrEmpty() }

    /**
     * Returns -1 when no class_id contains "daily" or the list is null.
     */
    private fun findDailyIndex(): Int {
        namedClassList?.forEachIndexed { index, entity ->
            if (entity.class_id?.contains("daily") == true) return index
        }
        return -1
    }

    private fun populateTabs() {
        // Cleared first because a global refresh calls this again, and stale pages would shift
        // every index.
        fragments.clear()
        val tabItems = ArrayList<PagerItem>()
        kuaixunClassList?.takeIf { it.isNotEmpty() }?.let { list ->
            list.forEachIndexed { _, entity ->
                if (entity.name.isNullOrEmpty()) return@forEachIndexed
                // Any class_id containing "daily" gets the daily page, and all others get the
                // generic list page.
                val frg = if (entity.class_id?.contains("daily") == true) DailyFragment() else NewsListFragment()
                frg.arguments = Bundle().apply {
                    putString("class_id", entity.class_id)
                    putInt("markedred", entity.markedred)
                }
                fragments.add(frg)
                tabItems.add(PagerItem(frg, entity.name))
            }
        }
        // Keeps every page alive: 4 tabs give a limit of 3. With no tabs the value is -1, which
        // ViewPager raises to its default of 1.
        mViewPager.offscreenPageLimit = fragments.size - 1
        mViewPager.adapter = ViewPagerAdapterFactory.createAdapter(
            childFragmentManager,
            tabItems
        )
        // Tabs are built from the adapter set just above, so the adapter must be assigned first.
        mTabLayout.setViewPager(mViewPager)
        // Report the tapped column's class id
        mTabLayout.setOnTabClickListener { position ->
            StatisticsClient.getInstance()
                .recordNewsColumnClick(namedClassList?.get(position)?.class_id.orEmpty())
        }
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // Paired with the unregister in onDetach.
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.module_newinformation_news_information)
        // The top padding for the status bar is added only when a theme image URL is configured.
        if (!AppCacheManager.getInstance().launcherConfig.theme_img_url.isNullOrEmpty()) {
            viewControl.padTopForStatusBar(findViewById(R.id.coordinator_layout))
        }
        findViewById<View>(R.id.right_enter_iv).setOnDebounceClickListener(this)
        mTabLayout = findViewById(R.id.tab_layout)
        mViewPager = findViewById(R.id.view_pager)
    }

    // Switches to the daily tab when a daily entry is clicked
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dailyClickEvent(event: DailyHelper) {
        LogUtil.debug("test", "点击日报回调")
        val index = findDailyIndex()
        if (index != -1) {
            // Posted so the switch runs after any pending layout of the pager.
            mViewPager.post {
                mViewPager.setCurrentItem(index, true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun globalRefreshEvent(event: GlobalRefreshEvent) {
        // Rebuilds tabs and pages from the current cached config.
        populateTabs()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.right_enter_iv) {
            // The URL opens only after the login check passes, and then the verification check.
            UserSession.getInstance().runIfLoggedIn {
                UserSession.getInstance().runIfVerified(getContext()) {
                    AppRouter.openWebUrl(WebUrls.miningUrl())
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Stops event delivery once the fragment leaves its host.
        EventBusHelper.unregister(this)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Tabs are first built here rather than in setupImmersive.
        populateTabs()
    }

    // Forwards the change to the current page
    override fun onDataChanged() {
        // getOrNull covers the time before tabs exist or an index past the last page.
        if (viewCreated && resumed && userVisible) {
            (fragments.getOrNull(mViewPager.currentItem) as? DataObserver)?.onDataChanged()
        }
    }
}
