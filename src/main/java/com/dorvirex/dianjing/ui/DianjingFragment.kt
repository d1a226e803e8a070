/*
 * Shows a paged article list in a RecyclerView, with DianjingAdapter for rows and an
 * ArticleListPresenter for loading. setupImmersive sets the layout, builds the RecyclerView, then
 * wires the adapter, pull-to-refresh and load-more to presenter calls. The presenter answers
 * through showArticles, showEmpty, loadError, refreshFailed and showRefreshError, which append
 * rows and settle the adapter's load-more and refresh states. Tapping a row opens its detail page,
 * records the read in two caches and redraws that row. onDataChanged refreshes right away when the
 * list is at the top, otherwise it scrolls up first.
 */
package com.dorvirex.dianjing.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.dorvirex.dianjing.R
import com.dorvirex.dianjing.presenter.DianjingPresenter

// 点晶文章列表
@Route(path = "/dianjing/DianjingFragment")
class DianjingFragment : RefreshMvpFragment<ArticleListView, ArticleListPresenter>(), ArticleListView, DataObserver {
    private lateinit var mAdapter: DianjingAdapter
    private lateinit var mRecycleView: RecyclerView
    /**
     * Holds the one pending scroll-to-top listener, so onDataChanged can remove an old one before
     * adding another.
     */
    private var mTopScrollListener: RecyclerView.OnScrollListener? = null

    private fun initAdapter() {
        // The presenter supplies the list the adapter renders from.
        mAdapter = DianjingAdapter(presenter.fetchArticles())
        mRecycleView.adapter = mAdapter
        mAdapter.setOnDebounceItemClickListener { _, _, position ->
            val articleListEntity = mAdapter.getItem(position)
            // getItem gives null for a position outside the data, and such a tap is ignored.
            if (articleListEntity == null) return@setOnDebounceItemClickListener
            AppRouter.openWebUrl(WebUrls.zixunDetailUrl(articleListEntity.s_id))

            // 记录点击
            val model = com.dorvirex.data.cache.entity.ArticleListEntity(articleListEntity.title, articleListEntity.summary,
                articleListEntity.thumbnail, articleListEntity.s_id, articleListEntity.edit_name, articleListEntity.timeStamp)
            // The read is stored both as a cached article copy and as an id; the id is what the
            // adapter checks when colouring titles.
            AppCacheManager.getInstance().addArticleRead(model)
            ReaderHistoryCache.getInstance().addReaderId(articleListEntity.s_id)
            // Redrawing the tapped row makes convert run again, so the title switches to the read
            // colour without a full reload.
            mAdapter.notifyItemChanged(position)
        }

        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is turned off while the pull-to-refresh request runs; showEmpty and
                // refreshFailed turn it back on.
                mAdapter.setEnableLoadMore(false)
                presenter.loadNextPage()
            }
        })
        mAdapter.openLoadAnimation(1)
        // Passing mRecycleView binds the load-more trigger to scrolling in this list.
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.refresh()
            }
        }, mRecycleView)
    }

    private fun initRecycleView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = linearLayoutManager
    }

    override fun getLoadingLayoutId(): Int = R.layout.lib_base_loading_content_style_info_layout

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // initRecycleView must run before initAdapter, which assigns to the lateinit mRecycleView
        // and would otherwise throw.
        initRecycleView()
        initAdapter()
        showLoadingView()
    }

    override fun getCategoryName(): String = getArgumentOrDefault("label_id", "") as String
    override fun getPageIndex(): Int? = getArgumentOrDefault("sub_id", null)
    override fun getPageSize(): Int = getArgumentOrDefault("column_id", 0) as Int
    override fun getSortOrder(): String = getArgumentOrDefault("author_id", "") as String

    override fun createPresenter(): ArticleListPresenter = DianjingPresenter()

    /**
     * New rows are appended. hasMore decides whether the footer allows further loads
     * (loadMoreComplete) or shows the end (loadMoreEnd).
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
        refreshDelegate.finishRefresh()
        // 要把状态还原
        mAdapter.setEnableLoadMore(true)
        // Stops the refresh indicator, restores load-more and redraws the whole list.
        mAdapter.notifyDataSetChanged()
    }

    override fun loadError(msg: String) {
        // Marks the pending load-more as failed, then shows the message.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun refreshFailed(msg: String) {
        refreshDelegate.finishRefresh()
        // 要把状态还原
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Builds the empty-state view; an empty hint falls back to the default text, and tapping the
     * view starts a refresh.
     */
    override fun showRefreshError(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)

        emptyIv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        emptyView.setOnClickListener { this@DianjingFragment.refreshDelegate.refresh() }
        mAdapter.setEmptyView(emptyView)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first request is issued on lazy load, after the base class has done its own
        // handling.
        presenter.loadNextPage()
    }

    override fun onDataChanged() {
        // Works only while the view exists, is resumed and visible to the user, so hidden pages
        // ignore the change.
        if (viewCreated && resumed && userVisible) {
            val layoutManager = mRecycleView.layoutManager as LinearLayoutManager
            val itemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Refreshes at once when the first item is fully visible or the list is empty; e.g. if
            // item 5 is the first fully visible one, it scrolls first.
            if (itemPosition == 0 || layoutManager.itemCount == 0) {
                this.refreshDelegate.refresh()
            } else {
                // 先滚动到顶部，停止后再刷新
                mTopScrollListener?.let { mRecycleView.removeOnScrollListener(it) }
                mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Acts only once scrolling stops and item 0 is fully visible; the listener
                        // then removes itself and clears the field, so the refresh happens once.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val linearLayout = recyclerView.layoutManager
                            if (linearLayout is LinearLayoutManager) {
                                val i = linearLayout.findFirstCompletelyVisibleItemPosition()
                                if (i == 0) {
                                    mRecycleView.removeOnScrollListener(this)
                                    mTopScrollListener = null
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                }.also { mTopScrollListener = it })
                // The smooth scroll is what later brings the listener above to the idle state at
                // position 0.
                mRecycleView.smoothScrollToPosition(0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
