/*
 * Shows one topic's content as a refreshable, paged list driven by a presenter, and keeps the host
 * activity's follow button in step with that topic. Setup builds the list, shows a loading view
 * and asks the presenter to refresh. Results come back through the TopicTotalView callbacks, which
 * update the adapter's footer and empty view. Load-more is switched off while a pull-to-refresh
 * runs and switched back on when it succeeds or fails. The topic id comes from the 'topic_id'
 * argument.
 */
package com.dorvirex.topic.ui.detail.total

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
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity
import com.dorvirex.data.store.UserSession
import com.dorvirex.topic.R
import com.dorvirex.topic.presenter.TopicTotalPresenter
import com.dorvirex.topic.ui.detail.TopicDetailCallback

class TopicTotalFragment : RefreshMvpFragment<TopicTotalView, TopicTotalBasePresenter>(),
    TopicTotalView {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: TopicTotalAdapter

    /** 宿主 Activity，用于关注按钮绑定 */
    private var host: TopicDetailCallback? = null

    /**
     * Holds the more-topics dialog currently created, so showMoreTopics can dismiss it before
     * building a new one.
     */
    private var moreDialog: BottomDialog ?= null

    /**
     * The layout is set first so initRecyclerView can find recycle_view, and initRecyclerView must
     * run before initAdapter because the adapter is attached to the lateinit recyclerView, which
     * would otherwise throw on access.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)

        initRecyclerView()
        initAdapter()

        showLoadingView()
        presenter.refresh()
    }

    override fun createPresenter(): TopicTotalBasePresenter {
        return TopicTotalPresenter()
    }

    private fun initAdapter() {
        // The adapter is built from the presenter's item list; later pages arrive through
        // appendData and a refresh only calls notifyDataSetChanged.
        adapter = TopicTotalAdapter(presenter.getItems())
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val topicEntity = adapter.getItem(position)
        }

        // Paging is disabled during pull-to-refresh so a page request does not overlap the reload.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                adapter.setEnableLoadMore(false)
                presenter.refresh()
            }
        })

        // Starts loadMore one item before the end of the list is reached.
        adapter.setPreLoadNumber(1)

        val loadMoreListener = BaseQuickAdapter.RequestLoadMoreListener { presenter.loadMore() }
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView)

        adapter.setMoreClickListener {
            presenter.loadOtherTopics()
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView = findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView.layoutManager = layoutManager
    }

    /** 根据当前关注状态更新宿主按钮样式 */
    private fun updateAttentionButton(view: View?) {
        // attention_status 1 counts as followed; any other value, or no topic info, gets the
        // follow style. Views that are not AppCompatTextView are left unchanged in both branches.
        val entity = presenter.getTopicInfo()
        if (entity != null && entity.attention_status == 1) {
            if (view is AppCompatTextView) {
                view.setText("已关注")
                view.setTextColor(resources.getColor(R.color.lib_base_app_002FA1))
                view.setBackgroundResource(R.drawable.ic_sure_round_gray_bg2)
            }
        } else {
            if (view is AppCompatTextView) {
                view.setText("关注")
                view.setTextColor(resources.getColor(R.color.lib_base_white))
                view.setBackgroundResource(R.drawable.ic_sure_round_enable_bg)
            }
        }
    }

    override fun refreshSuccess(entity: TopicListEntity?) {
        refreshDelegate.finishRefresh()
        // Host wiring needs both a host activity and a topic; paging is re-enabled and the list
        // redrawn either way.
        if (host != null && entity != null) {
            host?.setTopicInfo(entity)
            updateFollowButton()
            // Each successful refresh replaces the listener. It chooses unfollow or follow from
            // the captured entity's attention_status, inside UserSession's runIfLoggedIn.
            host?.getFollowView()?.setOnClickListener {
                UserSession.getInstance().runIfLoggedIn {
                    if (entity.attention_status == 1) {
                        presenter.unfollow(entity._id)
                    } else {
                        presenter.follow(entity._id)
                    }
                }
            }
        }
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun refreshError(msg: String) {
        refreshDelegate.finishRefresh()
        // Re-enabling here matters too, otherwise a failed pull-to-refresh would leave paging off
        // after the disable in onRefresh.
        adapter.setEnableLoadMore(true)
        this.showMessage(msg)
    }

    override fun appendData(hasMore: Boolean, newData: List<TopicMultiItemEntity>) {
        adapter.addData(newData)

        // loadMoreComplete keeps paging open for the next request, while loadMoreEnd stops further
        // loadMore calls.
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun showEmpty(hint: String) {
        // A fresh empty view is inflated on each call. An empty hint falls back to the default
        // no-data text, and tapping the view refreshes again.
        val view = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = view.findViewById<AppCompatTextView>(R.id.empty_tv)

        emptyIv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            emptyTv.setText("暂无数据")
        } else {
            emptyTv.setText(hint)
        }

        view.setOnClickListener(View.OnClickListener { v: View? -> this.refreshDelegate.refresh() })
        adapter.setEmptyView(view)
    }

    override fun getTopicId(): String {
        // Without the argument the id is an empty string, not null.
        return getArgumentOrDefault("topic_id", "")
    }

    override fun loadError(msg: String) {
        // Marks the load-more footer as failed rather than ending paging, then shows the message.
        adapter.loadMoreFail()

        showMessage(msg)
    }

    override fun showMoreTopics(data: List<TopicListEntity>) {
        // Any earlier dialog is dismissed first, so moreDialog only ever refers to the newest one.
        moreDialog?.let {
            DialogUtils.dismissSafely(it)
            moreDialog = null
        }
        val view = layoutInflater.inflate(R.layout.module_topic_dialog_more_list, null)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycle_view)
        var closeIv = view.findViewById<AppCompatImageView>(R.id.close_iv)

        recyclerView.layoutManager = layoutManager


        // This local adapter shadows the fragment's adapter field, so getItem in the listener
        // reads from MoreTopicAdapter.
        val adapter = MoreTopicAdapter(data)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter1, view, position ->
            val topicEntity = adapter.getItem(position)
            // getItem returns null for an out-of-range position, and then the click is ignored.
            // Otherwise the tapped id is sent under 'topic_id', the same key getTopicId reads.
            if(topicEntity != null){
                val bundle = Bundle()
                bundle.putString("topic_id", topicEntity._id)
                ARouter.getInstance()
                    .build("/topic/TopicDetailActivity")
                    .with(bundle)
                    .navigation()
            }
        }
        // The dialog is stored before it is shown, so both the close icon and the next
        // showMoreTopics call can dismiss it.
        moreDialog = DialogUtils.createBottomDialog(context, view, true)
        DialogUtils.showSafely(context, moreDialog)
        closeIv.setOnClickListener {
            DialogUtils.dismissSafely(moreDialog)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // host is set only when the attaching context implements TopicDetailCallback; otherwise it
        // stays null and all follow-button updates are skipped.
        if (context is TopicDetailCallback) {
            host = context
        }
    }



    override fun updateFollowButton() {
        // Does nothing until the presenter has topic info, or when there is no host or follow
        // view; refreshSuccess calls it right after giving the entity to the host.
        if (presenter.getTopicInfo() != null) {
            host?.getFollowView()?.let { updateAttentionButton(it) }
        }
    }
}
