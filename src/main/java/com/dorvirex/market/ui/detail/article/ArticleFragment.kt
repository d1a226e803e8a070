/*
 * Shows a paged list of market articles in a RecyclerView, driven by a MarketArticlePresenter
 * through the MarketArticleView callbacks. A pull-to-refresh, a tap on the empty view or the first
 * lazy load calls presenter.refresh, and reaching the end of the list calls presenter.loadMore.
 * The presenter answers through showArticles, showContent, refreshError, loadError or showTitle.
 * Load-more is switched off while a refresh runs and switched back on when the refresh finishes or
 * fails. Tapping a row opens the article's web page and saves the article to the read history in
 * AppCacheManager.
 */
package com.dorvirex.market.ui.detail.article

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.n.ImmersiveHelper
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.api.module.market.entity.MarketArticleEntity
import com.dorvirex.data.cache.entity.ArticleListEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.market.R
import com.dorvirex.market.presenter.ArticlePresenter

/**
 * 行情--资讯
 */
class ArticleFragment : RefreshMvpFragment<MarketArticleView, MarketArticlePresenter>(), MarketArticleView {

    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: ArticleAdapter

    /**
     * Must run before setupAdapter, which reads the lateinit mRecycleView and would throw if it
     * were still unassigned.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = layoutManager
    }

    private fun setupAdapter() {
        // The adapter starts from the presenter's list. refreshComplete only calls
        // notifyDataSetChanged, so after a refresh the screen shows whatever that list holds at
        // that moment.
        mAdapter = ArticleAdapter(presenter.getArticles())
        mRecycleView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // getItem returns null for a position outside the data, and in that case the click
                // does nothing.
                mAdapter.getItem(position)?.let {
                    AppRouter.openWebUrl(WebUrls.zixunDetailUrl(it.s_id))

                    // After the page is opened, the tapped article is copied field by field into
                    // an ArticleListEntity and recorded as read in the app cache.
                    AppCacheManager.getInstance().addArticleRead(
                        ArticleListEntity(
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

        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Turning off load-more keeps the end-of-list footer from calling loadMore while
                // the refresh is running; refreshComplete and refreshError turn it back on.
                mAdapter.setEnableLoadMore(false)
                presenter.refresh()
            }
        })

        mAdapter.openLoadAnimation(1)
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.loadMore()
            }
        }, mRecycleView)
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)

        setupRecyclerView()
        setupAdapter()
    }

    override fun createPresenter(): MarketArticlePresenter {
        return ArticlePresenter()
    }

    override fun refreshError(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends the page after the current rows. loadMoreEnd marks the list as finished so no
     * further loadMore is requested, while loadMoreComplete lets the next scroll to the end ask
     * for another page.
     */
    override fun showArticles(isLastPage: Boolean, newData: MutableList<MarketArticleEntity>) {
        mAdapter.addData(newData)
        if (isLastPage) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    /**
     * The presenter calls this when page 1 arrived.
     */
    override fun showContent() {
        super.showContent()
        refreshComplete()
    }

    override fun refreshComplete() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds the empty-state view the adapter shows when it has no rows. Its text is hint, or the
     * default text when hint is empty, and tapping it starts a refresh.
     */
    override fun showTitle(hint: String) {
        val contentView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val imageView = contentView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = contentView.findViewById<AppCompatTextView>(R.id.empty_tv)
        imageView.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        contentView.setOnClickListener {
            refreshDelegate.refresh()
        }
        mAdapter.setEmptyView(contentView)
    }

    /**
     * Returns the name argument, or an empty string when there are no arguments or no such key.
     */
    override fun getName(): String {
        if (arguments != null) {
            return arguments?.getString("name") ?: ""
        }
        return ""
    }

    /**
     * loadMoreFail only sets the load-more footer to its failed state; the refresh state and the
     * rows already shown are left as they are.
     */
    override fun loadError(msg: String) {
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        // 初始化的时候请求第一页数据
        refreshDelegate.refresh()
    }
}
