/*
 * Shows a paged list of replies to the user's comments and lets the user answer any of them.
 * setupImmersive sets the layout, builds the RecyclerView and then the adapter, shows loading and
 * asks the presenter for the first page. The adapter is built over the presenter's commentList,
 * and the presenter reports back through showCommentList, showEmpty, showInfo, showToast and
 * loadError. Replies go through the reply dialog to presenter.postComment, and only for a
 * logged-in, verified user.
 */
package com.dorvirex.my.ui.message.bycomment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.dialog.StringCallback
import com.lib.base.common.dialog.base.DialogUtils
import com.dorvirex.api.module.my.entity.MessageCommentEntity
import com.dorvirex.data.store.UserSession
import com.dorvirex.my.R
import com.dorvirex.my.presenter.ByCommentListPresenter

/**
 * 评论回复
 */
class ByCommentListActivity : RefreshToolbarMvpActivity<MessageByCommentView, MessageByCommentPresenter>(), MessageByCommentView {

    private lateinit var mRecycleView: RecyclerView
    /**
     * Built in initAdapter over presenter.commentList, so it must not be used before
     * setupImmersive has run.
     */
    private lateinit var mAdapter: ByCommentListAdapter

    private fun initAdapter() {
        mAdapter = ByCommentListAdapter(presenter.commentList)
        mRecycleView.adapter = mAdapter
        // Only views registered with addOnClickListener in the adapter's convert reach this
        // listener, which here means reply_tv.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity = mAdapter.getItem(position)
            if (entity != null) {
                when (view?.id) {
                    R.id.reply_tv -> {
                        // Reply requires a logged-in and verified user
                        UserSession.getInstance().runIfLoggedIn {
                            UserSession.getInstance().runIfVerified(this) {
                                // The text entered in the dialog is posted with the tapped entry's
                                // s_id, comment_type, parent_id and parent_comment_id.
                                DialogUtils.showFixedLimitCommentDialog(layoutInflater, "回复@" + entity.user_name, object : StringCallback {
                                    override fun onString(it: String) {
                                        presenter.postComment(entity.s_id, entity.comment_type, entity.parent_id, entity.parent_comment_id, it)
                                    }

                                })
                            }
                        }
                    }
                }
            }
        }

        // Pull-to-refresh first re-enables load-more, which loadMoreEnd may have switched off, and
        // then asks the presenter to load.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                mAdapter.setEnableLoadMore(true)
                presenter.loadMore()
            }
        })
        // With a preload count of 1, load-more fires once the list is scrolled to within one item
        // of its end.
        mAdapter.setPreLoadNumber(1)
        mAdapter.setOnLoadMoreListener({ presenter.refresh() }, mRecycleView)
    }

    private fun initRecyclerView() {
        var manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.setLayoutManager(manager)
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // Must run before initAdapter, because initAdapter reads the lateinit mRecycleView and
        // would throw if it were unset.
        initRecyclerView()
        initAdapter()
        showLoading()
        presenter.loadMore()
    }


    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("回复")
    }

    override fun getFragment(): Fragment? = null

    override fun createPresenter(): MessageByCommentPresenter {
        return ByCommentListPresenter()
    }

    /**
     * Also stops a running pull-to-refresh, so the spinner does not stay up after an error
     * message.
     */
    override fun showToast(msg: String) {
        refreshDelegate.finishRefresh()
        showMessage(msg)
    }

    /**
     * New items are appended to the existing rows. When left is true the footer returns to idle so
     * another page can be requested. When it is false, loadMoreEnd shows the end state and
     * load-more stops until a pull-to-refresh re-enables it.
     */
    override fun showCommentList(left: Boolean, newData: MutableList<MessageCommentEntity>) {
        mAdapter.addData(newData)
        if (left) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    /**
     * Ends the refresh, re-enables load-more and redraws the rows with whatever data the adapter
     * now holds.
     */
    override fun showEmpty() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds the adapter's empty view. A null or empty hint falls back to the default text, and
     * tapping the view starts a refresh.
     */
    override fun showInfo(hint: String) {
        val contentView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = contentView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = contentView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        contentView.setOnClickListener { refreshDelegate.refresh() }
        mAdapter.setEmptyView(contentView)
    }


    override fun loadError(msg: String) {
        // Puts the load-more footer into its failed state so the user can retry from there, and
        // also shows the message.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

}
