/*
 * Hosts a paged list of topic questions. The presenter fetches pages and reports back through
 * TopicQuestionView, and this fragment passes them to TopicQuestionAdapter and to the refresh and
 * load-more controls. A pull refresh turns load-more off until refreshComplete or showError turns
 * it back on, and showList appends each page and marks whether more remain. Tapping a row opens
 * the question detail with that row's _id.
 */
package com.dorvirex.topic.ui.detail.question

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.topic.R
import com.dorvirex.topic.presenter.TopicQuestionPresenter
import com.dorvirex.topic.ui.detail.TopicDetailCallback

class TopicQuestionFragment : RefreshMvpFragment<TopicQuestionView, TopicQuestionBase>(), TopicQuestionView {

    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: TopicQuestionAdapter
    private var detailCallback: TopicDetailCallback? = null

    /**
     * Must run after initRecyclerView, since it attaches the adapter and its load-more listener to
     * recycleView. The adapter is built over presenter.list.
     */
    private fun setupAdapter() {
        adapter = TopicQuestionAdapter(presenter.list)
        recycleView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The fragment's adapter is named explicitly because the callback parameter
                // shadows it. A null item is ignored, so the tap does nothing.
                val item = this@TopicQuestionFragment.adapter.getItem(position)
                if (item != null) {
                    val bundle = Bundle()
                    bundle.putString("_id", item._id)
                    ARouter.getInstance().build("/question/QsDetailActivity").with(bundle).navigation()
                }
            }

        })

        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while a refresh runs, so a page request cannot start
                // at the same time.
                adapter.setEnableLoadMore(false)
                presenter.refresh()
            }
        })
        adapter.setPreLoadNumber(BaseQuickAdapter.ALPHAIN)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.loadMore()
            }
        }, recycleView)
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = manager
    }

    /**
     * Order matters here: the layout must be set before findViewById runs, and the adapter must
     * exist before the loading view shows and the first refresh starts.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        setupAdapter()
        showLoadingView()
        presenter.refresh()
    }

    override fun createPresenter(): TopicQuestionBase {
        return TopicQuestionPresenter()
    }

    override val topicId: String
        get() {
            // Falls back to an empty string when there are no arguments or no topic_id key.
            return if (arguments != null)
                arguments?.getString("topic_id") ?: ""
            else ""
        }

    /**
     * Handles refresh failures: it stops the refresh indicator and restores load-more, which
     * onRefresh had disabled.
     */
    override fun showError(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Load-more failures only mark the footer as failed and leave the refresh state alone.
     */
    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun showList(hasMore: Boolean, newData: List<TopicDetailEntity.TopicDetailListEntity>) {
        adapter.addData(newData)
        // When hasMore is false, paging ends, so no further onLoadMoreRequested calls follow.
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun refreshComplete() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun showEmpty(hint: String) {
        // A fresh empty view is inflated on each call. An empty hint shows the default text, and
        // tapping the view starts a refresh.
        val container = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val ivEmpty = container.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tvEmpty = container.findViewById<AppCompatTextView>(R.id.empty_tv)
        ivEmpty.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint))
            tvEmpty.text = "暂无数据"
        else
            tvEmpty.text = hint
        container.setOnClickListener { refreshDelegate.refresh() }
        adapter.setEmptyView(container)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement TopicDetailCallback leave detailCallback null.
        if (context is TopicDetailCallback) detailCallback = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
