/*
 * Shows a paged list of wiki articles with pull-to-refresh and load-more, with the presenter
 * supplying the list and calling back into the view methods here. setupImmersive sets the layout,
 * builds the RecyclerView and then the adapter, and the first refresh waits for onLazyLoad. While
 * a refresh runs, load-more is disabled, and it is turned back on by onRefreshComplete or
 * showError. onRefreshComplete adds no rows and only redraws, so refreshed rows must already be in
 * the list the adapter was built from. onDataChanged refreshes again when outside data changes.
 */
package com.dorvirex.wiki.ui.detail.article

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.wiki.entity.WikiArticleEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.ReaderHistoryCache
import com.dorvirex.wiki.R
import com.dorvirex.wiki.presenter.WikiArticlePresenter

class WikiArticleFragment : RefreshMvpFragment<ArticleView, ArticlePresenter2>(), ArticleView, DataObserver {

    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: WikiArticleAdapter
    /**
     * Pending scroll-to-top listener from onDataChanged, kept so a later call can remove it before
     * adding another.
     */
    private var scrollToTopListener: RecyclerView.OnScrollListener? = null

    /**
     * Must run after initRecycleView, because recycleView is attached here and passed to
     * setOnLoadMoreListener.
     */
    private fun initAdapter() {
        adapter = WikiArticleAdapter(presenter.getArticleList())
        recycleView.adapter = adapter
        adapter.setOnDebounceItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val key = adapter.getItem(position)
            key?.let { article ->
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(article.s_id))
                ReaderHistoryCache.getInstance().addReaderId(article.s_id)
                adapter.notifyItemChanged(position)
            }
        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Disabling load-more here stops a page load from starting while the refresh is
                // still running.
                adapter.setEnableLoadMore(false)
                presenter.refresh()
            }
        })
        // With a preload count of 1, the next page is requested once the list nears its last item
        // rather than earlier.
        adapter.setPreLoadNumber(1)
        adapter.setOnLoadMoreListener({
            presenter.loadNextPage()
        }, recycleView)
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = manager
    }

    override fun getWikiId(): String {
        // Falls back to an empty id when no "wiki_id" argument was passed.
        return getArgumentOrDefault("wiki_id", "")
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        initAdapter()
        // The loading view stays until the presenter reports data, emptiness or an error.
        showLoadingView()
    }

    override fun createPresenter(): ArticlePresenter2 {
        return WikiArticlePresenter()
    }

    /**
     * Used for failed refreshes: ends the spinner and turns load-more back on, since the refresh
     * listener turned it off.
     */
    override fun showError(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun showArticles(isEnd: Boolean, newData: MutableList<WikiArticleEntity>) {
        // Appends the page; isEnd shows the end footer and stops further load-more, otherwise the
        // next page can be requested.
        adapter.addData(newData)
        if (isEnd) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    override fun onRefreshComplete() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun showEmpty(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val iconImage = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val hintTextView = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        iconImage.setImageResource(R.drawable.ic_no_data)
        // A null or empty hint falls back to the default text.
        if (TextUtils.isEmpty(hint)) {
            hintTextView.text = "暂无数据"
        } else {
            hintTextView.text = hint
        }
        // Tapping the empty view retries through a normal refresh.
        emptyView.setOnClickListener { refreshDelegate.refresh() }
        adapter.emptyView = emptyView
    }

    override fun loadError(msg: String) {
        // Marks the page load as failed so the footer lets the user retry that page.
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.refresh()
    }

    // Refreshes at once when the list is at the top, otherwise scrolls up and refreshes once it settles there.
    override fun onDataChanged() {
        // Changes that arrive while the fragment is hidden or paused are dropped, not queued.
        if (viewCreated && resumed && userVisible) {
            val layoutManager = recycleView.layoutManager as LinearLayoutManager
            // Dropping any earlier pending listener keeps repeated calls from stacking several
            // refreshes.
            scrollToTopListener?.let { recycleView.removeOnScrollListener(it) }
            scrollToTopListener = null
            // An empty list has no fully visible item, so findFirstCompletelyVisibleItemPosition
            // returns -1; itemCount == 0 lets that case refresh at once.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || layoutManager.itemCount == 0) {
                refreshDelegate.refresh()
            } else {
                // The listener removes itself the first time scrolling is idle and refreshes only
                // if the first item is then fully visible, so the refresh runs at most once.
                val listener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            recyclerView.removeOnScrollListener(this)
                            // The identity check keeps an older listener from clearing the field
                            // after a newer call has replaced it.
                            if (scrollToTopListener === this) {
                                scrollToTopListener = null
                            }
                            val manager = recyclerView.layoutManager
                            if (manager is LinearLayoutManager) {
                                if (manager.findFirstCompletelyVisibleItemPosition() == 0) {
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                }
                scrollToTopListener = listener
                recycleView.addOnScrollListener(listener)
                recycleView.smoothScrollToPosition(0)
            }
        }
    }
}
