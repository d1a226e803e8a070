/*
 * Shows an industry page as one vertical article list whose header holds a tab strip of server
 * classes (a pager of sub-fragments), a case list and several entry buttons. setupImmersive builds
 * the list, its adapter and header in a fixed order, and onLazyLoad triggers the first
 * presenter.refresh(). The presenter then calls back through the IndustryView methods to fill the
 * header, append article pages or show errors. Paging runs through the adapter's load-more
 * listener and presenter.loadNextPage(). As a DataObserver, onDataChanged reloads the index only
 * once the list rests at its top, scrolling there first if needed.
 */
package com.dorvirex.industry.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.PermissionCall
import com.lib.base.base.mvp.BaseMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.showToast
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.view.viewpager.OverViewPager
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.api.module.industry.entity.IndustryCaseEntity
import com.dorvirex.api.module.industry.entity.IndustryIndexEntity
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.ImageFileUtils
import com.dorvirex.data.web.openWebView
import com.dorvirex.industry.R
import com.dorvirex.industry.presenter.IndustryPresenter
import com.dorvirex.industry.ui.article.IndustryArticleAdapter
import com.dorvirex.industry.ui.ccase.IndustryCaseAdapter

/**
 * Registers the fragment under this ARouter path so it can be built by path elsewhere.
 */
@Route(path = "/industry/IndustryFragment")
class IndustryFragment : BaseMvpFragment<IndustryView, IndustryBasePresenter>(), IndustryView,
    DataObserver {

    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: IndustryArticleAdapter
    /**
     * Holds the scroll listener still waiting from onDataChanged, so a later call can detach it
     * before adding a new one; it is null when none is waiting.
     */
    private var mTopScrollListener: RecyclerView.OnScrollListener? = null

    private lateinit var serverTabLayout: SmartTabLayout
    private lateinit var serverViewPager: OverViewPager
    private lateinit var caseRecycleView: RecyclerView

    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_info_layout
    }

    /**
     * Order matters: initRecycleView sets mRecycleView, initArticleList needs it to attach
     * mAdapter, and initHeader needs both, so any other order touches an uninitialized lateinit.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        initArticleList()
        initHeader()
        showLoadingView()
    }

    override fun createPresenter(): IndustryBasePresenter {
        return IndustryPresenter()
    }

    /**
     * Fills the header tabs and case list from the index result, then turns load-more off and asks
     * the presenter for the index again.
     */
    override fun showIndustryIndex(data: IndustryIndexEntity) {
        bindServerTabs(data)
        bindCaseList(data.case_data)
        mAdapter.setEnableLoadMore(false)
        presenter.loadIndex()
    }

    /**
     * Turns load-more back on so article paging still works after the index request fails.
     */
    override fun showIndexError(msg: String) {
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * New items are appended; loadMoreComplete lets the load-more listener fire again, while
     * loadMoreEnd stops further page requests.
     */
    override fun showArticles(hasMore: Boolean, newData: MutableList<ArticleListEntity>) {
        mAdapter.addData(newData)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun showEmpty() {
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a tappable empty view: an empty hint falls back to a fixed text, and a tap retries
     * the whole refresh.
     */
    override fun showRefreshError(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val imageView = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val hitTextView = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        imageView.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            hitTextView.text = "暂无数据"
        } else {
            hitTextView.text = hint
        }
        emptyView.setOnClickListener { presenter.refresh() }
        mAdapter.setEmptyView(emptyView)
    }

    /**
     * Puts the load-more footer into its failed state in addition to showing the message.
     */
    override fun loadError(msg: String) {
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    /**
     * The first data request waits for the lazy-load callback, not for view creation.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.refresh()
    }

    private fun initArticleList() {
        // The adapter is built on whatever list presenter.fetchArticles() returns.
        mAdapter = IndustryArticleAdapter(presenter.fetchArticles())
        mRecycleView.adapter = mAdapter
        setOnDebounceItemClickListener(mAdapter, object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // getItem can give null for a position outside the data, which skips the click;
                // otherwise it opens the detail page by s_id and records the article as read in
                // the cache's own entity type.
                mAdapter.getItem(position)?.let {
                    WebUrls.zixunDetailUrl(it.s_id).openWebView()
                    AppCacheManager.getInstance().addArticleRead(
                        com.dorvirex.data.cache.entity.ArticleListEntity(
                            it.title,
                            it.summary,
                            it.thumbnail,
                            it.s_id,
                            it.edit_name,
                            it.timeStamp
                        )
                    )
                }
            }
        })
        // With a preload number of 1, the next page is requested when the list comes within one
        // item of its end, not only at the very last item.
        mAdapter.setPreLoadNumber(1)
        mAdapter.setOnLoadMoreListener({
            presenter.loadNextPage()
        }, mRecycleView)
    }

    private fun initHeader() {
        // Inflated against mRecycleView with attachToRoot false so it gets list layout params
        // without being added twice.
        val header =
            layoutInflater.inflate(R.layout.module_industry_fragment_industry_header, mRecycleView, false)
        serverTabLayout = header.findViewById(R.id.server_tab_layout)
        serverViewPager = header.findViewById(R.id.server_view_pager)
        caseRecycleView = header.findViewById(R.id.case_recycle_view)
        addClickScale(header.findViewById(R.id.scheme_server_tv))
        header.findViewById<View>(R.id.scheme_server_tv).setOnClickListener {
            // The scheme dialog opens only after the storage permission callback, because its long
            // press writes an image to storage.
            getStoragePermission(object : PermissionCall {
                override fun onPermissionCall() {
                    showSchemeDialog()
                }
            })
        }
        addClickScale(header.findViewById(R.id.gyro_school_tv))
        header.findViewById<View>(R.id.gyro_school_tv).setOnClickListener(ResearchLinkClickListener)
        header.findViewById<View>(R.id.industry_server_more_layout)
            .setOnClickListener(ServerMoreClickListener)
        header.findViewById<View>(R.id.industry_case_more_layout)
            .setOnClickListener(CaseMoreClickListener)
        // Index 0 places the header above every article row, so article rows start at adapter
        // position 1.
        mAdapter.setHeaderView(header, 0)
    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        mRecycleView = findView(R.id.recycle_view)
        mRecycleView.layoutManager = layoutManager
    }

    private fun bindCaseList(caseList: List<IndustryCaseEntity>?) {
        // With no cases, caseRecycleView is left without a layout manager or adapter.
        if (caseList == null || caseList.isEmpty()) {
            return
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        caseRecycleView.layoutManager = layoutManager
        val adapter = IndustryCaseAdapter(caseList)
        setOnDebounceItemClickListener(
            adapter,
            CaseItemClickListener(adapter)
        )
        caseRecycleView.adapter = adapter
    }

    /**
     * A nested, not inner, class, so it keeps only the case adapter and no reference to the
     * fragment; a click records a statistics event by _id, then opens jump_url.
     */
    private class CaseItemClickListener(val caseAdapter: IndustryCaseAdapter) :
        BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            caseAdapter.getItem(position)?.let {
                StatisticsClient.getInstance().recordBlockChainCaseClick(it._id)
                it.jump_url.openWebView()
            }
        }
    }

    /**
     * Returns early on null or empty class data, leaving the tab strip and pager unset.
     */
    private fun bindServerTabs(entity: IndustryIndexEntity) {
        val data = entity.class_data
        if (data == null || data.isEmpty()) {
            return
        }
        val items = mutableListOf<PagerItem>()
        val size = data.size
        // At most nine server class tabs are shown
        for (i in 0 until size.coerceAtMost(9)) {
            val fragment = IndustryIndexSubClassFragment()
            val bundle = Bundle()
            bundle.putString("supperClassId", data[i].upper_class_id)
            bundle.putString("supperName", data[i].name)
            bundle.putParcelableArrayList("sub_list", data[i].class_list)
            // Each tab's fragment gets its class id, name and sub list as arguments before it is
            // wrapped in a PagerItem.
            fragment.arguments = bundle
            val pagerItem = PagerItem(fragment, data[i].name)
            items.add(pagerItem)
        }
        serverTabLayout.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter?): View {

                val tabItemView =
                    layoutInflater.inflate(R.layout.module_industry_class_tab_item, null)
                val titleTv = tabItemView.findViewById<AppCompatTextView>(R.id.title_tv)
                // Reads data[position] directly; this lines up with the pages because items were
                // built from data in the same order and the cap keeps position below 9.
                titleTv.text = data[position].name
                return tabItemView
            }
        })
        val adapter: PagerAdapter =
            ViewPagerAdapterFactory.createAdapter(childFragmentManager, items);
        serverViewPager.setSelfAdapterHeight(true);
        // Keeps every other page alive, e.g. 9 tabs give a limit of 8, so switching tabs does not
        // recreate the sub-fragments.
        serverViewPager.setOffscreenPageLimit(items.size - 1);
        serverViewPager.setAdapter(adapter);
        // Binding comes last so the tab strip sees the pager's adapter, and the custom tab
        // provider set above is already in place when the tabs are created.
        serverTabLayout.setViewPager(serverViewPager);
    }

    /**
     * Stateless singleton listeners that hold no reference to the fragment.
     */
    private object ResearchLinkClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            "https://research.example/m/".openWebView()
        }
    }

    private object ServerMoreClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/industry/IndustryServerActivity").navigation()
        }
    }

    private object CaseMoreClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/industry/IndustryCaseActivity").navigation()
        }
    }

    private fun showSchemeDialog() {
        // A null context means the fragment is detached, so neither the dialog nor the save can
        // proceed.
        if (context == null) {
            return
        }
        val dialogContentView =
            layoutInflater.inflate(R.layout.module_industry_scheme_dialog, null)
        val imageView = dialogContentView.findViewById<AppCompatImageView>(R.id.icon_iv)
        // Long press saves the scheme QR code image to the local album
        imageView.setOnLongClickListener {
            // Decodes the bundled QR drawable and saves it under a timestamped name; only a
            // non-empty result path counts as success and shows the toast.
            val savedFile = ImageFileUtils.saveBitmapWithTimestamp(
                context, BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_industry_scheme_code
                )
            )
            if (!savedFile.isNullOrEmpty()) {
                "成功保存至本地相册".showToast()
            }
            // Returning true consumes the long press so no click is also delivered.
            return@setOnLongClickListener true
        }
        val dialog: NormalDialog = DialogUtils.createCenterDialog(context, dialogContentView)
        DialogUtils.showSafely(context, dialog)
    }

    /**
     * Runs only while the view exists, the fragment is resumed and it is visible to the user;
     * other notifications are dropped, not queued.
     */
    override fun onDataChanged() {
        if (viewCreated && resumed && userVisible) {
            val first =
                (mRecycleView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            // Position 0 is the header, so 0 means the top is fully in view and the index can
            // reload at once.
            if (first == 0) {
                mAdapter.setEnableLoadMore(false)
                presenter.loadIndex()
            } else {
                // Scroll back to the top first and reload once the list rests there
                mTopScrollListener?.let { mRecycleView.removeOnScrollListener(it) }
                // The listener waits for SCROLL_STATE_IDLE because smooth scrolling goes through
                // dragging or settling states first, and the top check runs only once motion
                // stops.
                mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager is LinearLayoutManager) {
                                val firstVisibleItemPosition =
                                    layoutManager.findFirstCompletelyVisibleItemPosition()
                                if (firstVisibleItemPosition == 0) {
                                    // The listener removes itself so that its reload runs only
                                    // once. Until the list comes to rest at the top, it stays
                                    // attached, and a later call that reaches here replaces it.
                                    mRecycleView.removeOnScrollListener(this)
                                    mTopScrollListener = null
                                    mAdapter.setEnableLoadMore(false)
                                    presenter.loadIndex()
                                }
                            }
                        }
                    }
                }.also { mTopScrollListener = it })
                // The scroll to position 0 is what drives the state changes that the listener
                // above waits for.
                mRecycleView.smoothScrollToPosition(0)
            }
        }
    }
}
