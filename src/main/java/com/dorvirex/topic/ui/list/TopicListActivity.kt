/*
 * Shows a paged, pull-to-refresh list of topics, and opens a topic's detail screen when one is
 * tapped. The presenter owns topicList, and the adapter is built on that same list.
 * Pull-to-refresh calls reFetch, and scrolling near the end calls fetch. The presenter answers
 * through the TopicListView callbacks below, which finish the refresh, append pages or show the
 * empty view. setupRecyclerView must run before setupAdapter, because the adapter is attached to
 * recyclerView.
 */
package com.dorvirex.topic.ui.list

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.topic.R
import com.dorvirex.topic.presenter.TopicListPresenter
import com.dorvirex.topic.ui.detail.total.MoreTopicAdapter

@Route(path = "/topic/TopicListActivity")
class TopicListActivity : RefreshToolbarMvpActivity<TopicListView, TopicListBase>(), TopicListView {

    private lateinit var adapter: MoreTopicAdapter
    private lateinit var recyclerView: RecyclerView

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)

        // Order matters: setupAdapter reads the lateinit recyclerView, so calling it first would
        // throw UninitializedPropertyAccessException.
        setupRecyclerView()
        setupAdapter()

        // The first load goes through the same reFetch path as pull-to-refresh, so it ends in
        // refreshComplete or refreshError.
        showLoading()
        presenter.reFetch()
    }

    private fun setupRecyclerView() {
        recyclerView = findViewById(R.id.recycle_view)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@TopicListActivity).also { it.orientation = LinearLayoutManager.VERTICAL }
        }
    }

    private fun setupAdapter() {
        // The adapter shares the presenter's list, so refreshComplete only calls
        // notifyDataSetChanged and assumes that list has already been updated.
        adapter = MoreTopicAdapter(presenter.topicList)
        recyclerView.adapter = adapter
        // A null item at the tapped position is skipped; otherwise its _id is passed to the detail
        // route under the "topic_id" key.
        adapter.setOnItemClickListener { _, _, position ->
            with(adapter.getItem(position)) {
                this?.apply {
                    val bundle = Bundle()
                    bundle.putString("topic_id", this._id)
                    ARouter.getInstance()
                            .build("/topic/TopicDetailActivity")
                            .with(bundle)
                            .navigation()
                }
            }
        }

        refreshDelegate.setRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more stays off while a refresh runs, so fetch and reFetch do not overlap;
                // refreshComplete and refreshError turn it back on.
                adapter.setEnableLoadMore(false)
                presenter.reFetch()
            }
        })

        // A preload count of 1 asks for the next page before the very last row is reached.
        adapter.setPreLoadNumber(1)
        adapter.setOnLoadMoreListener({ presenter.fetch() }, recyclerView)
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("热门话题")
    }

    override fun createPresenter(): TopicListBase {
        return TopicListPresenter()
    }

    /**
     * This is the failure path for fetch only; refresh failures arrive in refreshError.
     */
    override fun loadError(errorMsg: String) {
        adapter.loadMoreFail()
        showMessage(errorMsg)
    }

    override fun refreshComplete() {
        refreshDelegate.finishLoad()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun refreshError(errorMsg: String) {
        refreshDelegate.finishLoad()
        adapter.setEnableLoadMore(true)
        showMessage(errorMsg)
    }

    /**
     * finishing true means no further pages, so loadMoreEnd stops load-more; otherwise
     * loadMoreComplete allows the next fetch.
     */
    override fun loadMoreSuccess(finishing: Boolean, topicList: MutableList<TopicListEntity>) {
        adapter.addData(topicList)
        if (finishing) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    override fun showEmpty(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIconIv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIconIv.setImageResource(R.drawable.ic_no_data)
        // An empty hint falls back to the default "no data" text.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        emptyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Tapping the empty view starts the same refresh as pulling down.
                refreshDelegate.refresh()
            }

        })
        adapter.setEmptyView(emptyView)
    }
}
