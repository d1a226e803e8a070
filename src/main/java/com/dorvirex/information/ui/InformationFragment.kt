/*
 * Builds the information home screen: a search bar with rotating hot-search hints, a row of column
 * tabs over a ViewPager, toolbar shortcuts, and a once-a-day notice dialog. setupImmersive runs
 * first. It picks the themed or plain layout, binds the views, registers for EventBus and starts
 * the hot-search and pop-up requests. setupTabs runs on lazy load and again on each
 * GlobalRefreshEvent. It fills `tabs` from the cached launcher config and wires the pager, tab
 * strip and click tracking. The lifecycle and visibility callbacks start and stop the hint
 * animation and forward visibility or data changes to the child page fragments.
 */
package com.dorvirex.information.ui

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DensityUtils
import com.lib.base.util.LogUtil
import com.lib.base.util.StatusBarUtils
import com.lib.base.view.AutoVerticalTextView
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.api.module.search.SearchRepositoryV2
import com.dorvirex.api.module.search.entity.HotSearchEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.module.user.entity.HomePopEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapSearchResponse
import com.dorvirex.data.AnalyticsHelper
import com.dorvirex.data.AppRouter
import com.dorvirex.data.DataObserver
import com.dorvirex.data.OnInfoTabVisibilityListener
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.LauncherConfigEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.data.event.GlobalRefreshEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.information.R
import com.dorvirex.information.ui.attention.AttentionFragment
import com.dorvirex.information.ui.common.CommonFragment
import com.dorvirex.information.ui.recommend.RecommendFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 资讯主界面
 */
@Route(path = "/info/InformationFragment")
class InformationFragment : BaseFragment(), View.OnClickListener, DataObserver {
    private lateinit var appBarLayout: View
    private lateinit var searchLayout: View
    private lateinit var searchTv: AutoVerticalTextView
    private lateinit var tabLayout: SmartTabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Holds only the fragment built for the plate_num -4 (video) tab. It stays null when no such
     * plate is configured, so setUserVisibleHint then forwards nothing.
     */
    private var currentFragment: Fragment? = null

    private lateinit var repository: SearchRepositoryV2
    /**
     * One entry per pager page, in page order. Indexes into this list are used directly as
     * ViewPager positions by the tab strip, the tab list dialog and onDataChanged.
     */
    private val tabs = ArrayList<TabInfo>()
    /**
     * Starts true and is recomputed in setupImmersive from the launcher config's theme_img_url. It
     * is true when that URL is empty. setupTabs reads it to choose indicator and title colours, so
     * setupImmersive must run first.
     */
    private var noThemeImage = true
    /**
     * Cache key under which the day of the last shown home pop-up is kept as a yyyy-MM-dd string.
     */
    private val SP_KET_POP_TIME = "popTime"

    private var userRepository = UserRepositoryV2()

    /**
     * 用户是否通过首页弹窗
     */
    private fun requestHomePop() {
        // The server decides whether a notice is due, and the cached date limits it to at most one
        // per calendar day on this device.
        userRepository.fetchHomePop(object : ResponseObserver<HomePopEntity>() {
            override fun success(data: HomePopEntity) {
                // Formats today as a string such as 2024-03-05. Comparing it by string equality
                // with the stored value means a new day always differs from the stored one.
                val date = TimeUtils.millis2String(System.currentTimeMillis(),"yyyy-MM-dd")
                val preDate = AppCacheManager.getInstance().getString(SP_KET_POP_TIME)
                // The date is saved only after the dialog has been shown. So a same-day response
                // with pop_ups false leaves no mark, and a later response that same day with
                // pop_ups true can still show the dialog.
                if (preDate != date) {
                    if (data.pop_ups) {
                        //需要弹窗
                        showUserPopDialog(data.author_level)
                        AppCacheManager.getInstance().saveString(SP_KET_POP_TIME,date)
                    }
                }
            }

            override fun error(code: Int, msg: String) {
            }
        })
    }

    /**
     * 热搜
     */
    private fun requestHotSearch() {
        // Every outcome ends in showSearchHints, so the search bar always gets at least one line
        // of text.
        repository.loadHotSearch(object : ResponseObserver<WrapSearchResponse<List<HotSearchEntity>>>() {
            override fun success(data: WrapSearchResponse<List<HotSearchEntity>>) {
                // A missing data list is treated as an empty list, so the check below only has to
                // test size.
                val list: List<HotSearchEntity> = if (data.data == null) {
                    emptyList()
                } else {
                    data.data
                }
                // Hints are used only when the response code is 200 and at least one entity came
                // back. For example, code 200 with an empty list falls through to the default
                // hint, just as a network error does.
                val isSuccess = data.code == 200
                if (isSuccess && list.isNotEmpty()) {
                    val hots = ArrayList<String>()
                    for (entity in list) {
                        hots.add(entity.keyword)
                    }
                    // 缓存
                    AppCacheManager.getInstance().saveSearchHot(hots)
                    // The advertising data from the same response is cached next to the keywords,
                    // presumably for the search screen to read later.
                    AppCacheManager.getInstance().saveSearchAds(data.advertising_data)
                    showSearchHints(hots)
                } else {
                    // An empty list makes showSearchHints fall back to the single default hint
                    // string.
                    showSearchHints(emptyList())
                }
            }

            override fun error(code: Int, msg: String) {
                // A failed request still sets the default hint, so the rotating text view never
                // stays empty.
                showSearchHints(emptyList())
            }
        })
    }

    private fun setupTabs() {
        // The host passes plate_num in the arguments, with 1 used when it is absent. A value of 1
        // adds the two fixed leading tabs and later opens on the second page.
        val plateNumSub = getArgumentOrDefault("plate_num", 1) ?: 1
        // The tab list is rebuilt only while it holds at most two entries. Once config plates have
        // been added, later calls (such as from globalRefreshEvent) keep the existing TabInfo
        // objects and only rebind the adapter, colours and listeners.
        if (tabs.size <= 2) {
            tabs.clear()
            LogUtil.log("plate_num_sub", plateNumSub.toString())
            // The two fixed tabs use the negative column ids -1 and -2, which the config plates
            // below do not turn into CommonFragment tabs.
            if (plateNumSub == 1) {
                // 关注
                tabs.add(TabInfo(AttentionFragment(), "关注", -1, "", emptyList(), 1, 0))
                // 推荐
                tabs.add(TabInfo(RecommendFragment(), "推荐", -2, "", emptyList(), 1, 0))
            }
            // Example trace with plateNumSub 1 and plate_list [{A, -4}, {B, 7}]. The tabs become
            // 关注(-1), 推荐(-2), A as the routed video page with column -4 and plateNum 1, and B as a
            // CommonFragment with column 7 and plateNum 7.
            val configEntity: LauncherConfigEntity = AppCacheManager.getInstance().getLauncherConfig()
            val plateList = configEntity.plate_list
            if (plateList != null && plateList.isNotEmpty()) {
                val size = plateList.size
                for (i in 0 until size) {
                    val title: String? = plateList[i].plate_name
                    val column: Int = plateList[i].plate_num
                    // Plates with a null or empty name are skipped entirely, whatever their
                    // plate_num.
                    if (title == null || title.isEmpty()) continue
                    // A negative plate_num selects a dedicated page. -3, -5, -4 and -6 each map to
                    // a routed fragment. Any other negative value matches the empty else branch
                    // and adds no tab.
                    if (column < 0) {
                        when (column) {
                            -3 -> {
                                // If the route navigation returns null, a blank Fragment takes its
                                // place, so the tab still appears with its title. The same
                                // fallback is used for the other routed pages below.
                                val main = (ARouter.getInstance()
                                    .build("/industry/IndustryFragment")
                                    .navigation() ?: Fragment()) as Fragment
                                tabs.add(
                                    TabInfo(
                                        main,
                                        title,
                                        plateList[i].plate_num,
                                        "",
                                        emptyList(),
                                        plateNumSub,
                                        0
                                    )
                                )
                            }
                            -5 -> {
                                val baike = (ARouter.getInstance()
                                    .build("/baike/BaiKeRecommendFragment")
                                    .navigation() ?: Fragment()) as Fragment
                                tabs.add(
                                    TabInfo(
                                        baike,
                                        title,
                                        plateList[i].plate_num,
                                        "",
                                        emptyList(),
                                        plateNumSub,
                                        0
                                    )
                                )
                            }
                            -4 -> {
                                // 视频
                                val v = (ARouter.getInstance()
                                    .build("/video/VideoListFragment")
                                    .navigation() ?: Fragment()) as Fragment
                                // The video page is remembered so that setUserVisibleHint can tell
                                // it when this whole screen becomes visible or hidden.
                                currentFragment = v
                                tabs.add(
                                    TabInfo(
                                        v,
                                        title,
                                        plateList[i].plate_num,
                                        "",
                                        emptyList(),
                                        plateNumSub,
                                        0
                                    )
                                )
                            }
                             -6 -> {
                                val main = (ARouter.getInstance()
                                    .build("/wiki/WikiHotFragment")
                                    .navigation() ?: Fragment()) as Fragment
                                tabs.add(
                                    TabInfo(
                                        main,
                                        title,
                                        plateList[i].plate_num,
                                        "",
                                        emptyList(),
                                        plateNumSub,
                                        0
                                    )
                                )
                            }
                            else -> {
                            }
                        }
                    } else {
                        // A non-negative plate_num becomes a generic CommonFragment. The same
                        // number is passed as both the column and the plate number, so the
                        // fragment reads it from both column_id and plate_num.
                        tabs.add(
                            TabInfo(
                                CommonFragment(),
                                title,
                                plateList[i].plate_num,
                                "",
                                emptyList(),
                                plateList[i].plate_num,
                                0
                            )
                        )
                    }
                }
            }
        }

        // The light indicator and title colours are used only with a theme image and theme_color
        // 0. Every other combination, including having no theme image at all, uses the default
        // colours.
        val themeColor = AppCacheManager.getInstance().getLauncherConfig().theme_color
        if (!noThemeImage && themeColor == 0) {
            tabLayout.setSelectedIndicatorColors(
                DisplayUtils.getColorCompat(
                    context,
                    R.color.lib_base_white
                )
            )
        } else {
            tabLayout.setSelectedIndicatorColors(
                DisplayUtils.getColorCompat(
                    context,
                    R.color.lib_base_app_002FA1
                )
            )
        }
        // The tab provider reads `tabs` by position, so it must stay in step with the pagerItems
        // built from the same list below.
        tabLayout.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(group: ViewGroup, i: Int, adapter: PagerAdapter): View {
                val view = layoutInflater.inflate(R.layout.module_information_tab_item, null)
                val icon: AppCompatImageView = view.findViewById(R.id.icon_iv)
                val title: AppCompatTextView = view.findViewById(R.id.title_tv)
                if (!noThemeImage && themeColor == 0) {
                    title.setTextColor(
                        DisplayUtils.getColorStateList(
                            context,
                            R.color.lib_base_tab_title_color_selector3
                        )
                    )
                } else {
                    title.setTextColor(
                        DisplayUtils.getColorStateList(
                            context,
                            R.color.lib_base_tab_title_color_selector
                        )
                    )
                }
                title.text = tabs[i].title
                // Tabs without an icon URL hide the icon view, leaving only the title in the tab.
                if (TextUtils.isEmpty(tabs[i].icon)) {
                    icon.visibility = View.GONE
                } else {
                    icon.visibility = View.VISIBLE
                    ImageLoader.loadDefault(context, tabs[i].icon!!, icon)
                }
                return view
            }
        })
        // Each page fragment gets its arguments here, before the adapter is created, so the values
        // are already in place when the fragment reads them.
        val pagerItems = ArrayList<PagerItem>()
        val size = tabs.size
        for (i in 0 until size) {
            val bundle = Bundle()
            // The sub list is always stored, as an empty list when TabInfo has none, so the
            // receiving fragment finds the key present.
            bundle.putInt("column_id", tabs[i].column)
            bundle.putInt("plate_num", tabs[i].plateNum)
            bundle.putInt("category_id", tabs[i].categoryId)
            bundle.putParcelableArrayList("sub_list", ArrayList(tabs[i].subList ?: emptyList()))
            tabs[i].fragment.arguments = bundle
            pagerItems.add(PagerItem(tabs[i].fragment, tabs[i].title))
        }
        // The limit is one less than the page count, so every page stays alive once created. For
        // example, 5 tabs give a limit of 4, and swiping never destroys a page.
        viewPager.offscreenPageLimit = tabs.size - 1
        viewPager.adapter = ViewPagerAdapterFactory.createAdapter(childFragmentManager, pagerItems)
        tabLayout.setViewPager(viewPager)
        // When the fixed tabs exist, page 1 (推荐) opens first. Otherwise the first config plate
        // opens. Passing false skips the scroll animation.
        if (plateNumSub == 1) {
            viewPager.setCurrentItem(1, false)
        } else {
            // 常规
            viewPager.setCurrentItem(0, false)
        }
        // Each tab tap records the column id with the statistics client and sends a homeCategory
        // event whose navID is the tab title.
        tabLayout.setOnTabClickListener(object : SmartTabLayout.OnTabClickListener {
            override fun onTabClicked(position: Int) {
                StatisticsClient.getInstance().recordArticleColumnClick(tabs[position].column)

                val attributes = mutableMapOf<String, String>()
                attributes["navID"] = tabs[position].title
                AnalyticsHelper.trackEventWithAttributes(
                    context,
                    "homeCategory", "", attributes
                )
            }
        })
    }

    /**
     * Shows all tabs in a bottom sheet. Picking one jumps the pager to it, which works because the
     * list passed in is `tabs` itself, so list index equals page index.
     */
    private fun showTabListDialog(tabList: List<TabInfo>) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.module_information_tab_list, null)
        val dialog = DialogUtils.createBottomDialogWithGravity(context, view, true)
        DialogUtils.showSafely(context, dialog)
        val describeTv = view.findViewById<View>(R.id.tab_describe_tv) as AppCompatTextView
        describeTv.text = resources.getString(R.string.module_information_app_name)
        val closeIv = view.findViewById<AppCompatImageView>(R.id.right_enter_iv)
        closeIv.setOnClickListener(BottomDialogCloseListener(dialog))
        // Four tabs per row, scrolling vertically when there are more.
        val gridLayoutManager = GridLayoutManager(context, 4)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView.layoutManager = gridLayoutManager
        // The current page is given to the adapter so it can mark the tab that is already showing.
        val position = viewPager.currentItem
        val tabAdapter = InfoTabListAdapter(position, tabList)
        recyclerView.adapter = tabAdapter
        // The dialog is dismissed before the page switch. The bounds check keeps the index inside
        // tabList before it is used as a pager position.
        tabAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = tabAdapter.getItem(position)
                if (item != null) {
                    DialogUtils.dismissSafely(dialog)
                    // Inside this callback `position` is the tapped grid item, which shadows the
                    // current-page value captured above.
                    if (position < tabList.size) {
                        viewPager.setCurrentItem(position, false)
                        StatisticsClient.getInstance().recordArticleColumnClick(tabList[position].column)
                    }
                }
            }
        })
    }

    /**
     * Both close listeners do nothing but dismiss the dialog they hold, one for the bottom tab
     * sheet and one for the user notice dialog.
     */
    private class BottomDialogCloseListener(private val dialog: BottomDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            DialogUtils.dismissSafely(dialog)
        }
    }

    private class NormalDialogCloseListener(private val dialog: NormalDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            DialogUtils.dismissSafely(dialog)
        }
    }

    /**
     * Feeds the rotating hint view with the hot keywords. With no keywords it uses the single
     * default hint, so there is always at least one line.
     */
    private fun showSearchHints(hints: List<String>) {
        val items: List<String> = if (hints.isEmpty()) {
            listOf<String>(searchTv.context.getString(R.string.module_information_search_hint))
        } else {
            hints;
        }
        // The list is copied into a new ArrayList before it is handed to the view.
        searchTv.setTextList(ArrayList(items))
        searchTv.setText(
            12f,
            DisplayUtils.dp2px(searchTv.context, 8f),
            DisplayUtils.getColorCompat(searchTv.context, R.color.lib_base_hint)
        )
        // Each hint stays for 10000 ms and the switch animates over 800 ms, so three hints cycle
        // in about 32.4 seconds.
        searchTv.setTextStillTime(10000L)
        searchTv.setAnimTime(800L)
    }
    /**
     * Shows the home notice. Level 1 sets the personal-user text and level 2 sets the company
     * text. Any other level leaves the layout's own text unchanged.
     */
    private fun showUserPopDialog(level: Int){
        val contentView = layoutInflater.inflate(
            R.layout.moudle_my_dialog_check_user_pop,
            null
        )

        val tvText: TextView = contentView.findViewById(R.id.tv_text)
        val closeButton: TextView = contentView.findViewById(R.id.tv_close)
        val dialog =  DialogUtils.createNormalDialogNotTouchable(context, contentView, false)
        closeButton.setOnClickListener(NormalDialogCloseListener(dialog))
        // The level comes from HomePopEntity.author_level, as passed by requestHomePop.
        if (level==1){
            //普通用户1
            tvText.setText(R.string.module_information_pop_user)
        }else if (level==2){
            //企业用户2
            tvText.setText(R.string.module_information_pop_company)
        }
        DialogUtils.showSafely(context, dialog)

    }
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        // This registration is paired with the unregister call in onDetach and enables
        // globalRefreshEvent.
        EventBusHelper.register(this)
        // 主题资源
        noThemeImage =
            TextUtils.isEmpty(AppCacheManager.getInstance().getLauncherConfig().theme_img_url)
        // The themed layout is used only when a theme image URL is set. In the plain layout
        // appBarLayout is never assigned, so only the themed branch may touch it.
        if (noThemeImage) {
            viewControl.setLayoutRes(R.layout.module_information_fragment_information)
        } else {
            viewControl.setLayoutRes(R.layout.module_information_fragment_information_theme)
            // The themed app bar is padded by the status bar height so its content sits below the
            // bar while the background image can extend behind it.
            appBarLayout = findViewById(R.id.app_bar_layout)
            // 状态栏跟随标题栏
            viewControl.padTopForStatusBar(appBarLayout)
            // 沉浸式状态栏
            if (viewControl.isImmersiveSupported() ) {
                // The height is the status bar plus 96dp. For example, a 63px status bar at
                // density 3 gives 63 + 288 = 351px.
                appBarLayout.layoutParams.height =
                    StatusBarUtils.getStatusBarHeight(context) + DensityUtils.dp2px(
                        context,
                        96f
                    )
            }
            // The theme image loads asynchronously and becomes the app bar background when it
            // arrives. A failed load keeps the layout's default background.
            ImageLoader.loadDrawable(context,
                AppCacheManager.getInstance().getLauncherConfig().theme_img_url,
                appBarLayout,
                object : ImageLoader.DrawableLoadCallback {
                    override fun onSuccess(drawable: Drawable) {
                        try {
                            appBarLayout.background = drawable
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure() {
                    }
                })
            // theme_color 0 selects the light icon set, matching the light tab colours chosen in
            // setupTabs. The right icon is 22dp wide in that set and 24dp in the other.
            if (AppCacheManager.getInstance().getLauncherConfig().theme_color == 0) {
                (findViewById<View>(R.id.left_iv) as AppCompatImageView).setImageResource(
                    R.drawable.ic_information_toolbar_left_theme
                );
                (findViewById<View>(R.id.right_enter_iv) as AppCompatImageView).setImageResource(
                    R.drawable.ic_information_toolbar_right_theme
                )
                (findViewById<View>(R.id.right_enter_iv) as AppCompatImageView).layoutParams.width =
                    SizeUtils.dp2px(22f)

                (findViewById<View>(R.id.tab_iv) as AppCompatImageView).setImageResource(
                    R.drawable.ic_right_add_theme
                )
                (findViewById<View>(R.id.ai_iv) as AppCompatImageView).setImageResource(
                    R.drawable.ic_information_toolbar_ai_white
                )
            } else {
                (findViewById<View>(R.id.left_iv) as AppCompatImageView).setImageResource(
                    R.drawable.ic_information_toolbar_left
                );
                (findViewById<View>(R.id.right_enter_iv) as AppCompatImageView).setImageResource(
                    R.drawable.ic_information_toolbar_right
                )
                (findViewById<View>(R.id.right_enter_iv) as AppCompatImageView).layoutParams.width =
                    SizeUtils.dp2px(24f)
                (findViewById<View>(R.id.tab_iv) as AppCompatImageView).setImageResource(
                    R.drawable.ic_right_add
                )
                (findViewById<View>(R.id.ai_iv) as AppCompatImageView).setImageResource(
                    R.drawable.ic_information_toolbar_ai
                )

            }
        }
        // These views exist in both layouts and are bound after the layout choice, so later code
        // does not depend on which layout was used.
        searchLayout = findViewById<View>(R.id.search_layout)
        searchTv = findViewById(R.id.search_tv)
        searchLayout.setOnClickListener(this)
        setOnDebounceClickListener(findViewById<AppCompatImageView>(R.id.right_enter_iv), this)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        findViewById<View>(R.id.tab_iv).setOnClickListener(this)
        findViewById<View>(R.id.ai_iv).setOnClickListener(this)
        // The repository must exist before requestHotSearch below uses it, and onDetach later
        // unsubscribes it.
        repository = SearchRepositoryV2()

        // Both requests start once the views are bound, since their callbacks write into searchTv
        // or inflate a dialog.
        requestHotSearch()
        requestHomePop()//检查用户是否着需要弹窗
    }

    /**
     * Runs on the main thread and rebuilds the pager. The size guard in setupTabs decides whether
     * the tab entries themselves are recreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun globalRefreshEvent(event: GlobalRefreshEvent) {
        setupTabs()
    }

    /**
     * Handles the search bar and the three toolbar icons. Each branch either opens another screen
     * or shows a dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // 搜索
            R.id.search_layout -> {
                // On Lollipop and later, with a host activity, the search bar is shared with the
                // search screen under the transition name "search".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mActivity?.let {
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            it,
                            searchLayout,
                            "search"
                        )
                        val bundle = Bundle()
                        bundle.putInt("searchType", 0)
                        ARouter.getInstance()
                            .build("/search/SearchActivity")
                            .withOptionsCompat(options)
                            .with(bundle)
                            .navigation(it)
                        // The early return stops the plain navigation below from opening a second
                        // search screen.
                        return
                    }
                }
                // The fallback opens the same search screen with the same searchType 0, but
                // without a transition.
                val bundle = Bundle()
                bundle.putInt("searchType", 0)
                ARouter.getInstance()
                    .build("/search/SearchActivity")
                    .with(bundle)
                    .navigation()
            }
            // The mining web page opens only for a logged-in user who also passes the verification
            // check. The checks run in that order.
            R.id.right_enter_iv -> {
                    UserSession.getInstance().runIfLoggedIn {
                        UserSession.getInstance().runIfVerified(context) {
                            AppRouter.openWebUrl(WebUrls.miningUrl())
                        }
                    }
            }
            R.id.tab_iv -> {
                // 标签管理
                showTabListDialog(tabs)
            }
            // The analytics event is sent before the login check, so it is recorded even when the
            // user is not logged in.
            R.id.ai_iv -> {
                AnalyticsHelper.trackEvent(context, "","")
                UserSession.getInstance().runIfLoggedIn{
                    AppRouter.openFullScreenWeb(WebUrls.copilotUrl(),"0")
            }
            }
            else -> {
            }
        }
    }

    /**
     * Undoes the work started in setupImmersive: the EventBus registration and the repository's
     * subscriptions.
     */
    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this);
        repository.unSubscribe()
    }

    /**
     * The hint rotation stops whenever the fragment pauses, and onResume restarts it only under
     * the visibility conditions there.
     */
    override fun onPause() {
        super.onPause()
        LogUtil.log("test", "onPause")
        searchTv.stop()
    }

    /**
     * Covers the return from another activity. Pager visibility hints do not fire then, so the
     * animation is restarted here.
     */
    override fun onResume() {
        super.onResume()
        // Both flags must be set. A resumed fragment that is hidden as a non-current pager page
        // keeps its hints stopped.
        if (lazyLoaded && userVisible) {
            //下次有看到onResume  这里fragment可能会再次出现
            LogUtil.log("test", "被新activity覆盖后可见")
            searchTv.start()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        setupTabs()
    }

    /**
     * ViewPager系列组件中，当fragment对用户的可见性发生变化时会被调用；
     * 与Page相关联的fragment会被预加载，所以通常不妥善处理与Fragment显示状态有关的操作
     * 可能需要在Fragment的[onResume]中再手动处理一次
     */
    override fun setUserVisibleHint(isVisible: Boolean) {
        // Forwards the visibility change and starts or stops the hint rotation. Both steps depend
        // on lifecycle flags so that no view is touched before it exists.
        super.setUserVisibleHint(isVisible)
        // 本fragment可见性变化时，同步通知视频页
        if (viewCreated) {
            // Only the video page gets this notice, and only if it implements
            // OnInfoTabVisibilityListener. Other tabs are not notified.
            val fragment = currentFragment
            if (fragment is OnInfoTabVisibilityListener) {
                fragment.onStateChanged(isVisible)
            }
        }
        // Before lazy loading the hint rotation is left alone, and onResume handles it later.
        if (lazyLoaded) {
            if (isVisible) {
                LogUtil.log("test", "")
                searchTv.start()
            } else {
                LogUtil.log("test", "在当前activity不可见")
                searchTv.stop()
            }
        }
    }

    /**
     * Passes a data change only to the page on screen. All three flags must hold, and the page
     * fragment must itself be a DataObserver.
     */
    override fun onDataChanged() {
        if (viewCreated && resumed && userVisible) {
            // The current pager position is used directly as an index into `tabs`, which relies on
            // the adapter being built from that same list.
            val tabInfo: TabInfo = tabs[viewPager.currentItem]
            val fragment = tabInfo.fragment
            if (fragment is DataObserver) {
                fragment.onDataChanged()
            }
        }
    }
}
