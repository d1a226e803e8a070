/*
 * Shows the game article list in a RecyclerView with pull-to-refresh and load-more. It leaves
 * loading and paging to GamePresenter and implements the GameArticleListView callbacks the
 * presenter uses to finish refreshes, append pages or show an empty view. setupImmersive must set
 * the layout before the RecyclerView is looked up and before the adapter is attached, and
 * onLazyLoad starts the first load. Pull-to-refresh calls presenter.loadNextPage, which restarts
 * from the first page, while load-more calls presenter.refresh, which requests the following page.
 * As a DataObserver, it also refreshes on data changes, scrolling back to the top first when
 * needed.
 */
package com.dorvirex.game.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.ReaderHistoryCache
import com.dorvirex.game.R
import com.dorvirex.game.presenter.GamePresenter

@Route(path = "/game/GameFragment")
class GameFragment : RefreshMvpFragment<GameArticleListView, GameArticleListPresenter>(),
    GameArticleListView, DataObserver {
    private lateinit var adapter: GameAdapter
    private lateinit var recycleView: RecyclerView
    private var topScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Fragment arguments feed the presenter's requests; missing keys fall back to the defaults
     * given here, with pageIndex null when "sub_id" is absent.
     */
    override fun getPageIndex(): Int? = getArgumentOrDefault("sub_id", null)

    override fun getSortOrder(): String = getArgumentOrDefault("author_id", "")

    override fun getCategoryName(): String = getArgumentOrDefault("label_id", "")

    override fun getPageSize(): Int = getArgumentOrDefault("column_id", 0)

    private fun initAdapter() {
        // The adapter is built on the presenter's own list, which the presenter clears and refills
        // on first-page results before calling showEmpty to redraw.
        adapter = GameAdapter(presenter.fetchArticles())
        recycleView.adapter = adapter
        setOnDebounceItemClickListener(adapter, BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item != null) {
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(item.s_id))
                AppCacheManager.getInstance()
                    .addArticleRead(com.dorvirex.data.cache.entity.ArticleListEntity(item.title,
                        item.summary,
                        item.thumbnail,
                        item.s_id,
                        item.edit_name,
                        item.timeStamp))
                ReaderHistoryCache.getInstance().addReaderId(item.s_id)
                // Rebinding the row lets GameAdapter see the id just added to ReaderHistoryCache
                // and switch the title to the hint color.
                adapter.notifyItemChanged(position)
            }
        })

        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is turned off during a pull refresh so a next-page request cannot run
                // alongside the first-page reload; showMessage6 and showEmpty turn it back on.
                adapter.setEnableLoadMore(false)
                presenter.loadNextPage()
            }
        })
        adapter.setPreLoadNumber(1)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.refresh()
        }, recycleView)
    }


    private fun initRecycleView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = (LinearLayoutManager.VERTICAL)
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = manager
    }

    override fun getLoadingLayoutId(): Int = R.layout.lib_base_loading_content_style_info_layout

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)

        initRecycleView()
        initAdapter()
        showLoadingView()

    }

    override fun createPresenter(): GameArticleListPresenter =
        GamePresenter()

    override fun showMessage6(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun showArticles(hasMoreData: Boolean, newData: MutableList<ArticleListEntity>) {
        adapter.addData(newData)
        // The presenter passes whether the page had any items, so an empty page ends load-more
        // instead of offering another attempt.
        if (hasMoreData) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun showEmpty() {
        // Ends the refresh and redraws the whole list, since first-page results replace the shared
        // list in place.
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun showRefreshError(hint: String) {
        // Builds a fresh empty view on each call; an empty hint falls back to a default text, and
        // tapping the view starts a pull refresh again.
        val view = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val ivEmpty = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tvEmpty = view.findViewById<AppCompatTextView>(R.id.empty_tv)
        ivEmpty.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            tvEmpty.text = "暂无数据"
        } else {
            tvEmpty.text = hint
        }
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                refreshDelegate.refresh()
            }
        })
        adapter.setEmptyView(view)
    }

    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.loadNextPage()
    }

    override fun onDataChanged() {
        // Reacts only while the view exists and is resumed and visible to the user; changes at
        // other times are dropped.
        if (viewCreated && resumed && userVisible) {
            val layoutManager = recycleView.layoutManager as LinearLayoutManager
            // An empty list reports no completely visible item, so itemCount 0 is checked
            // separately and refreshes at once.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || layoutManager.itemCount == 0) {
                refreshDelegate.refresh()
            } else {
                // Scroll to the top first and refresh once the list has settled there.
                topScrollListener?.let { recycleView.removeOnScrollListener(it) }
                recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // The listener removes itself only once scrolling stops with item 0 fully
                        // visible, so the refresh runs once. If scrolling stops elsewhere, it
                        // stays registered until a later data change replaces it.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager is LinearLayoutManager) {
                                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                    recycleView.removeOnScrollListener(this)
                                    topScrollListener = null
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                }.also { topScrollListener = it })
                // Starts the scroll that the listener above waits for; any earlier pending
                // listener was removed first, so only one refresh is queued.
                recycleView.smoothScrollToPosition(0)
            }
        }

    }

}
