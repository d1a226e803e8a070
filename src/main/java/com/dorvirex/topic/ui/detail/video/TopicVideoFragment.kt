/*
 * Shows a topic's videos as a vertical pull-to-refresh list that pages with load-more, as the view
 * half of a presenter pair. setupImmersive sets the layout, creates the RecyclerView and then the
 * adapter, shows the loading view and asks the presenter to refresh. The adapter is built on the
 * presenter's own item list, so a refresh needs only notifyDataSetChanged, while each further page
 * is appended through addData. The presenter reports back through the success, error and empty
 * callbacks, which settle the refresh indicator and the load-more footer.
 */
package com.dorvirex.topic.ui.detail.video

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.topic.R
import com.dorvirex.topic.presenter.TopicVideoPresenter
import com.dorvirex.topic.ui.detail.TopicDetailCallback

class TopicVideoFragment :
    RefreshMvpFragment<TopicVideoView, TopicVideoBasePresenter>(),
    TopicVideoView{
    private lateinit var adapter: TopicVideoAdapter
    private lateinit var recycleView: RecyclerView
    private var callback: TopicDetailCallback? = null
    override fun createPresenter(): TopicVideoBasePresenter {
        return TopicVideoPresenter()
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // Must run before setupAdapter, which assigns the adapter to the lateinit recycleView and
        // registers load-more on it; the reverse order throws on first access.
        setupRecyclerView()
        setupAdapter()
        showLoadingView()
        presenter.refresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host becomes the callback only if it implements TopicDetailCallback; otherwise
        // callback stays null.
        if (context is TopicDetailCallback){
            callback = context
        }
    }

    private fun setupAdapter() {
        adapter = TopicVideoAdapter(presenter.getItems())
        recycleView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item: TopicDetailEntity.TopicDetailListEntity? = adapter.getItem(position)
        }
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while a pull refresh runs so the two requests do not
                // overlap; refreshSuccess and refreshError switch it back on.
                adapter.setEnableLoadMore(false)
                presenter.refresh()
            }
        })
        // Load-more fires once the list scrolls to within one item of its end.
        adapter.setPreLoadNumber(1)
        adapter.setOnLoadMoreListener(
            { presenter.loadMore() },
            recycleView
        )
    }

    override fun showEmpty(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyImageView =
            emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTextView = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyImageView.setImageResource(R.drawable.ic_no_data)
        // An empty hint falls back to the default "no data" text.
        if (TextUtils.isEmpty(hint)) {
            emptyTextView.text = "暂无数据"
        } else {
            emptyTextView.text = hint
        }
        // Tapping the empty view starts a new refresh.
        emptyView.setOnClickListener { refreshDelegate.refresh() }
        adapter.setEmptyView(emptyView)
    }

    override fun loadError(msg: String) {
        // Marks the load-more footer as failed rather than leaving it in the loading state.
        adapter.loadMoreFail()
        showMessage(msg)
    }

    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = manager
    }

    override fun refreshError(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun loadMoreSuccess(hasMore: Boolean, newData: List<TopicDetailEntity.TopicDetailListEntity>) {
        adapter.addData(newData)
        // When hasMore is false, paging ends and the footer stops asking for further pages.
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun refreshSuccess() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        // The presenter has already changed the shared list, so only a redraw is needed here.
        adapter.notifyDataSetChanged()
    }

    override fun getTopicId(): String {
        // Returns the "topic_id" argument, or an empty string when there are no arguments or the
        // key is absent.
        if (arguments != null) {
            val topicId = arguments?.getString("topic_id")
            if (topicId != null)
                return topicId
        }
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
