/*
 * Shows the signed-in user's followed topics in a vertical list with pull-to-refresh and paging,
 * backed by a presenter that owns the data list. setupImmersive sets the layout, builds the
 * RecyclerView and then the adapter, and the first request is made by onLazyLoad through
 * presenter.refresh(). The presenter reports back through the AttentionTopicView callbacks.
 * Refresh and load-more each end by calling the refresh delegate or the adapter's load-more state.
 * While a refresh runs, load-more is switched off, and both refresh outcomes switch it back on.
 */
package com.dorvirex.topic.ui.attention

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.data.store.UserSession
import com.dorvirex.topic.R
import com.dorvirex.topic.presenter.MyAttentionTopicPresenter

@Route(path = "/topic/MyAttentionTopicFragment")
class MyAttentionTopicFragment : RefreshMvpFragment<AttentionTopicView, BaseAttentionTopicPresenter>(), AttentionTopicView {
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: MyAttentionTopicAdapter

    private fun setupAdapter() {
        // The adapter is built over presenter.list. refreshSuccess and attentionStatusChanged only
        // notify it, so the rows show whatever that list holds.
        mAdapter = MyAttentionTopicAdapter(presenter.list)
        mRecycleView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // getItem gives null for a position outside the data, and let then skips
                // navigation. The value is the whole entity, and only its _id is passed on as
                // "topic_id".
                val topic_id = mAdapter.getItem(position)
                topic_id?.let {
                    val bundle = Bundle()
                    bundle.putString("topic_id", it._id)
                    ARouter.getInstance().build("/topic/TopicDetailActivity")
                        .with(bundle).navigation()
                }

            }
        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh() {
                // Load-more is turned off during a pull refresh so a page request cannot run
                // against a list being replaced. refreshSuccess and refreshError turn it back on.
                mAdapter.setEnableLoadMore(false)
                presenter.refresh()
            }

        })
        // With a preload count of 1, the next page is requested once the row one before the last
        // becomes visible.
        mAdapter.setPreLoadNumber(1)
        val load: BaseQuickAdapter.RequestLoadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.loadMore()
            }
        }
        // Passing the RecyclerView ties load-more to that list, so setupRecyclerView must already
        // have run.
        mAdapter.setOnLoadMoreListener(load, mRecycleView)
        // 设置item子控件点击事件
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                val item = mAdapter.getItem(position) ?: return
                when (view?.id) {
                    // A signed-out user is sent to the login screen, and no follow request is
                    // made.
                    R.id.attention_btn -> if (!UserSession.getInstance().isLoggedIn()) {
                        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                    } else {
                        if (item.attention_status == 1) {
                            presenter.cancelAttention(item._id, position)
                        } else {
                            presenter.attention(item._id, position)
                        }
                    }
                    else -> {}
                }
            }
        })
    }


    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = linearLayoutManager
    }

    /**
     * The order matters here. The layout must be set before findViewById can find recycle_view,
     * and the adapter needs the RecyclerView already set up.
     */
    override fun setupImmersive(immersive: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        setupRecyclerView()
        setupAdapter()
        showLoadingView()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first data request is made here on lazy load, not in setupImmersive. The loading
        // view stays up until the presenter answers.
        presenter.refresh()
    }

    override fun createPresenter(): BaseAttentionTopicPresenter {
        return MyAttentionTopicPresenter()
    }

    override fun refreshSuccess() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    override fun attentionStatusChanged(position: Int) {
        // The position is ignored, and the whole list is redrawn to show the changed button state.
        mAdapter.notifyDataSetChanged()
    }

    override fun loadMoreSuccess(hasMore: Boolean, newData: MutableList<TopicListEntity>) {
        // addData appends the page after the rows already shown.
        mAdapter.addData(newData)
        // hasMore true resets the footer for the next page. False shows the end footer and stops
        // further requests.
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun showEmptyView(hint: String) {
        val override_view = layoutInflater.inflate(R.layout.module_my_attention_no_data, null)
        val hintTv = override_view.findViewById<AppCompatTextView>(R.id.hint_tv)
        // The hint is set in code here, so it replaces any text the layout holds and does not use
        // the hint argument.
        hintTv.text = "您没有关注任何话题，\n快去搜索更多话题吧"
        val attention_tv = override_view.findViewById<AppCompatTextView>(R.id.attention_tv)
        attention_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bundle = Bundle()
                bundle.putInt("searchType", 0)
                ARouter.getInstance().build("/search/SearchActivity")
                    .with(bundle).navigation(context)
            }
        })
        // The empty view appears only while the adapter's data list is empty.
        mAdapter.setEmptyView(override_view)
    }

    override fun refreshError(msg: String) {
        refreshDelegate.finishRefresh()
        // Load-more is turned back on even on failure, so paging is not left blocked after a
        // refresh error.
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun loadError(msg: String) {
        // loadMoreFail puts the footer into its failed state and keeps the rows already loaded.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }
}
