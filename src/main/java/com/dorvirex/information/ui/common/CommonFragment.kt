/*
 * Shows one paged article list whose data is held by the presenter. The adapter is built on
 * presenter.articles, and the presenter's CommonView callbacks drive the refresh indicator and the
 * load-more footer. The getter overrides feed fragment arguments to the presenter as query values.
 * The first page loads lazily, and a data-change notification refreshes the list, scrolling to the
 * top first if needed.
 */
package com.dorvirex.information.ui.common

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.ReaderHistoryCache
import com.dorvirex.information.R
import com.dorvirex.information.presenter.CommonPresenter

@Route(path = "/info/CommonFragment")
class CommonFragment : RefreshMvpFragment<CommonView, CommonPresenter2>(), CommonView,
        DataObserver {

    private lateinit var mRecycleView: RecyclerView
    /**
     * Holds the pending scroll-to-top listener from onDataChanged so that a later call can remove
     * it; it is null when no listener is waiting.
     */
    private var mTopScrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var mAdapter: CommonAdapter

    private fun setupAdapter() {
        // The adapter and the presenter both work on the presenter's articles list;
        // onRefreshFinished notifies the whole list after a refresh.
        mAdapter = CommonAdapter(presenter.articles)
        mRecycleView.adapter = mAdapter
        mAdapter.setOnDebounceItemClickListener(BaseQuickAdapter.OnItemClickListener { _, view, position ->
            val items = mAdapter.getItem(position)
            if (items != null) {
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(items.s_id))
                // The read record is stored as the cache module's own ArticleListEntity type,
                // built from the same fields of the tapped item.
                AppCacheManager.getInstance().addArticleRead(com.dorvirex.data.cache.entity.ArticleListEntity(items.title, items.summary, items.thumbnail, items.s_id, items.edit_name, items.timeStamp))
                ReaderHistoryCache.getInstance().addReaderId(items.s_id)
                // Rebinding the row lets CommonAdapter see the new reader-history id and gray out
                // the title.
                mAdapter.notifyItemChanged(position)
            }
        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is off while a pull-to-refresh runs; onRefreshFinished and showToast
                // turn it back on.
                mAdapter.setEnableLoadMore(false)
                presenter.loadNextPage()
            }
        })
        // Load-more starts once the list is within one item of its end, and it calls the
        // presenter's refreshList.
        mAdapter.setPreLoadNumber(1)
        mAdapter.setOnLoadMoreListener({ presenter.refreshList() }, mRecycleView)
    }

    private fun initRecyclerView() {
        val linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        linearLayoutManager.orientation = androidx.recyclerview.widget.RecyclerView.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = linearLayoutManager
    }

    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_info_layout
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // initRecyclerView must run first, because setupAdapter uses the lateinit mRecycleView and
        // would throw if it were not yet assigned.
        initRecyclerView()
        setupAdapter()
        showLoadingView()
    }

    override fun createPresenter(): CommonPresenter2 {
        return CommonPresenter()
    }

    /**
     * Each getter of this kind hands one fragment argument to the presenter, with a default when
     * the argument is absent; this one reads plate_num.
     */
    override fun getTabCount(): Int {
        return getArgumentOrDefault("plate_num", 0)
    }

    /**
     * Besides showing the message, this ends any running pull-to-refresh and re-enables load-more.
     */
    override fun showToast(message: String) {
        this@CommonFragment.refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(message)
    }

    override fun getPageSize(): Int {
        return getArgumentOrDefault("category_id", 0)
    }

    override fun showArticleList(enable: Boolean, newData: MutableList<ArticleListEntity>) {
        mAdapter.addData(newData)
        // When enable is true, more pages remain and the footer waits for the next load; when it
        // is false, the end-of-list footer is shown.
        if (enable) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun onRefreshFinished() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The empty view is inflated without a parent and handed to the adapter. An empty message
     * falls back to a default text, and tapping the view starts a new refresh.
     */
    override fun showEmptyView(message: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(message)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = message
        }
        emptyView.setOnClickListener { refreshDelegate.refresh() }
        mAdapter.setEmptyView(emptyView)
    }

    override fun getTitle(): String {
        return getArgumentOrDefault("label_id", "")
    }

    override fun getSelectedId(): Int? {
        return getArgumentOrDefault("sub_id", null)
    }

    override fun loadError(message: String) {
        mAdapter.loadMoreFail()
        showMessage(message)
    }

    override fun getKeyword(): String {
        return getArgumentOrDefault("author_id","")
    }

    override fun getPosition(): Int {
        return getArgumentOrDefault("column_id",0)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first page is requested only here, when the fragment is first lazily shown, and not
        // in setupImmersive.
        presenter.loadNextPage()
    }

    // Refreshes at once when the list is at the top; otherwise scrolls up first and refreshes once the top is reached.
    override fun onDataChanged() {
        // Notifications that arrive while the view is missing, paused or hidden are dropped, not
        // queued.
        if (viewCreated && resumed && userVisible) {
            val firstCompletelyPosition = (mRecycleView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
            // The item-count check covers an empty list, where no item is fully visible and the
            // position is -1, so the list still refreshes at once.
            if (firstCompletelyPosition == 0 || mRecycleView.layoutManager!!.itemCount == 0) {
                refreshDelegate.refresh()
            } else {
                // Each call that is not already at the top replaces any pending listener. It removes
                // itself the first time scrolling settles with item 0 fully visible, so it refreshes once.
                mTopScrollListener?.let { mRecycleView.removeOnScrollListener(it) }
                mRecycleView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Only a settled scroll is checked, so the position is not tested on every
                        // frame of the smooth scroll.
                        if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager is androidx.recyclerview.widget.LinearLayoutManager) {
                                val firstCompletelyPosition = layoutManager
                                        .findFirstCompletelyVisibleItemPosition()
                                if (firstCompletelyPosition == 0) {
                                    this@CommonFragment.mRecycleView.removeOnScrollListener(this)
                                    mTopScrollListener = null
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                }.also { mTopScrollListener = it })
                // The smooth scroll is what brings item 0 into view and fires the listener added
                // above.
                mRecycleView.smoothScrollToPosition(0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
