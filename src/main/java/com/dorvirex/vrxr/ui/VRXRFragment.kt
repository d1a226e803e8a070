/*
 * Shows one article list in a RecyclerView, built on VRXRPresenter and VRXRAdapter. Fragment
 * arguments supply the filters that the presenter reads. Pull-to-refresh and lazy load request the
 * first page, and scrolling to the end requests the next one. The view callbacks turn presenter
 * results into adapter updates; the adapter is built on the presenter's own list, so the
 * presenter's replacements appear after notifyDataSetChanged. onDataChanged reloads from the top
 * while the list is visible, scrolling there first if needed.
 */
package com.dorvirex.vrxr.ui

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
import com.dorvirex.data.store.ReaderHistoryCache
import com.dorvirex.vrxr.R
import com.dorvirex.vrxr.presenter.VRXRPresenter

@Route(path = "/vrxr/VRXRFragment")
class VRXRFragment : RefreshMvpFragment<ArticleListView, ArticleListPresenter>(), ArticleListView, DataObserver {

    private lateinit var mAdapter: VRXRAdapter
    private lateinit var mRecycleView: RecyclerView
    private var mTopScrollListener: RecyclerView.OnScrollListener? = null

    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_info_layout
    }

    /**
     * The layout must be set before the recycler view is looked up, and the adapter needs both
     * that view and the presenter's list, hence this order.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        initAdapter()
        showLoadingView()
    }

    override fun createPresenter(): ArticleListPresenter {
        return VRXRPresenter()
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = manager
    }

    private fun initAdapter() {
        // presenter.articleList is created in the presenter's attachView, so the presenter must be
        // attached before this runs.
        mAdapter = VRXRAdapter(presenter.articleList)
        mRecycleView.adapter = mAdapter
        mAdapter.setOnDebounceItemClickListener { _, _, position ->
            val entity = mAdapter.getItem(position)
            if (entity != null) {
                // After the detail page opens, the id is stored in the reading history and the row
                // is re-bound, which turns its title to the hint colour.
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(entity.s_id))
                ReaderHistoryCache.getInstance().addReaderId(entity.s_id)
                mAdapter.notifyItemChanged(position)
            }
        }
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while the first page reloads; articleList or showToast
                // switches it back on.
                mAdapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })
        mAdapter.apply {
            openLoadAnimation(BaseQuickAdapter.ALPHAIN)
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                // Reaching the end of the list calls the presenter's refresh, which fetches the
                // next page after the last loaded item.
                presenter.refresh()
            }, mRecycleView)
        }
    }

    /**
     * Used for first-page failures, so besides showing the message it ends the pull-refresh and
     * re-enables load-more.
     */
    override fun showToast(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends a later page. An empty page (canMore false) marks the end, so load-more stops
     * asking.
     */
    override fun showArticleList(canMore: Boolean, newData: MutableList<ArticleListEntity>) {
        mAdapter.addData(newData)
        if (canMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun articleList() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    override fun showEmptyView(hint: String) {
        // A fresh empty view is set on each call, and tapping it starts a pull-refresh, which
        // reloads the first page. An empty hint falls back to a default text.
        val empty = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIcon: AppCompatImageView = empty.findViewById(R.id.empty_iv)
        val emptyTv: AppCompatTextView = empty.findViewById(R.id.empty_tv)
        emptyIcon.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        empty.setOnClickListener { refreshDelegate.refresh() }
        mAdapter.setEmptyView(empty)
    }

    /**
     * The presenter treats this value and getKeyword as the label and author filters; when both
     * are empty, it pages by last id only.
     */
    override fun getArticleId(): String = getArgumentOrDefault("label_id", "")

    override fun getCategoryId(): Int? = getArgumentOrDefault("sub_id", null)

    /**
     * Marks only the load-more footer as failed, so the items already shown stay in place.
     */
    override fun loadError(msg: String) {
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun getKeyword(): String = getArgumentOrDefault("author_id", "")

    override fun getPageNumber(): Int = getArgumentOrDefault("column_id", 0)

    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.loadMore()
    }

    override fun onDataChanged() {
        // Reloads only while the view exists, is resumed and is visible to the user; otherwise the
        // change is ignored.
        if (!viewCreated || !resumed || !userVisible) {
            return
        }
        val layoutManager = mRecycleView.layoutManager as LinearLayoutManager
        val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        // Any listener left from an earlier change is removed first, so at most one scroll-to-top
        // refresh is pending.
        mTopScrollListener?.let { mRecycleView.removeOnScrollListener(it) }
        mTopScrollListener = null
        if (firstItem == 0) {
            refreshDelegate.refresh()
        } else {
            // Refreshes once an idle scroll state finds item 0 fully visible, then removes itself
            // so it fires once. If the scroll settles elsewhere, the listener stays registered
            // until a later data change replaces it.
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                            if (firstItem == 0) {
                                mRecycleView.removeOnScrollListener(this)
                                if (mTopScrollListener === this) {
                                    mTopScrollListener = null
                                }
                                refreshDelegate.refresh()
                            }
                        }
                    }
                }
            }
            mTopScrollListener = listener
            mRecycleView.addOnScrollListener(listener)
            mRecycleView.smoothScrollToPosition(0)
        }
    }
}
