/*
 * Shows a topic's articles as a paged, pull-to-refresh list driven by a presenter. setupImmersive
 * sets the layout, builds the RecyclerView and then the adapter, shows the loading view and asks
 * for the first page. initAdapter needs mRecycleView already assigned, so that order must hold.
 * The presenter replies through the ArticleView methods: pages are appended, a refresh is
 * finished, an empty view is installed, or an error is shown. Load-more is switched off while a
 * refresh runs and switched back on when the refresh finishes or fails.
 */
package com.dorvirex.topic.ui.detail.article

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.topic.R
import com.dorvirex.topic.presenter.TopicArticlePresenter
import com.dorvirex.topic.ui.detail.TopicDetailCallback

class TopicArticleFragment : RefreshMvpFragment<ArticleView, BaseArticlePresenter>(), ArticleView {
    /**
     * Both lateinit fields are assigned in setupImmersive. Any callback that reaches them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: TopicArticleAdapter
    private lateinit var mRecycleView: RecyclerView
    /**
     * Set in onAttach only when the host implements TopicDetailCallback; otherwise it stays null.
     */
    private var parentCallback: TopicDetailCallback? = null
    private fun initAdapter() {
        // showRefreshed adds no rows itself and only calls notifyDataSetChanged. A refresh
        // therefore shows new rows only if they land in the list passed here.
        mAdapter = TopicArticleAdapter(presenter.getDataList())
        mRecycleView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // getItem returns null for an out-of-range position, so let skips navigation in
                // that case.
                mAdapter.getItem(position)?.let { AppRouter.openWebUrl(WebUrls.zixunDetailUrl(it.s_id)) }
            }
        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Paging is blocked while the first page reloads. showRefreshed and showError turn
                // it back on.
                mAdapter.setEnableLoadMore(false)
                presenter.refresh()
            }
        })
        mAdapter.setPreLoadNumber(1)
        // The next page's result comes back through showData or, on failure, through loadError.
        mAdapter.setOnLoadMoreListener({ presenter.loadMore() }, mRecycleView)
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = linearLayoutManager
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        initAdapter()
        showLoadingView()
        presenter.refresh()
    }

    override fun createPresenter(): BaseArticlePresenter {
        return TopicArticlePresenter()
    }

    override fun showError(msg: String) {
        refreshDelegate.finishRefresh()
        // Re-enabling load-more here means a failed refresh does not leave paging switched off.
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * hasMore chooses which of the two end-of-page calls follows the new rows.
     */
    override fun showData(hasMore: Boolean, newData: MutableList<TopicDetailEntity.TopicDetailListEntity>) {
        // New rows are appended after the existing ones; nothing is cleared here.
        mAdapter.addData(newData)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun showRefreshed() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    override fun showEmpty(hint: String) {
        val view: View = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val imageView: AppCompatImageView = view.findViewById(R.id.empty_iv)
        val emptyTv: TextView = view.findViewById<AppCompatTextView>(R.id.empty_tv)
        imageView.setImageResource(R.drawable.ic_no_data)
        // When the presenter passes an empty hint, the fixed default message is shown instead.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        // Tapping the empty view lets the user retry the load.
        view.setOnClickListener { refreshDelegate.refresh() }
        mAdapter.setEmptyView(view)
    }

    override fun getTopicId(): String {
        // If the arguments or the key are missing, this returns an empty id rather than null.
        return arguments?.getString("topic_id") ?: ""
    }

    override fun loadError(msg: String) {
        // This path is for failed page loads. Unlike showError, it leaves the refresh indicator
        // and load-more enabling untouched.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves parentCallback null.
        if (context is TopicDetailCallback) {
            parentCallback = context
        }
    }
}
