/*
 * Shows a paged list of comments with nested replies and sends every user action to a
 * CommentPresenter. Setup sets the layout, then builds the RecyclerView and its CommentAdapter.
 * Taps on likes, replies, the more menu and the expand row pass login checks, and reply actions
 * also pass verification, before the presenter is called. The presenter answers through the
 * CommentView callbacks, which append pages, switch load-more on or off and notify changed rows. A
 * host activity that implements ViewListener gets onStart after a refresh completes or fails, and
 * onStop from dismissDialog.
 */
package com.dorvirex.newinformation.ui.comment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.BaseActivity
import com.lib.base.base.mvp.BaseMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.listener.ClickHelper
import com.lib.base.common.listener.RefreshListener
import com.lib.base.common.listener.ViewListener
import com.lib.base.util.DensityUtils
import com.dorvirex.api.module.comment.entity.CommentEntity
import com.dorvirex.data.store.UserSession
import com.dorvirex.newinformation.R
import com.dorvirex.newinformation.presenter.CommentListPresenter

@Route(path = "/newsinfo/CommentListFragment")
class CommentListFragment : BaseMvpFragment<CommentView, CommentPresenter>(),
    CommentView, RefreshListener {

    private lateinit var mAdapter: CommentAdapter
    private lateinit var mRecycleView: RecyclerView
    /**
     * Row index stored by refresh(position) and handed back through getPosition; it starts at 0.
     */
    private var refreshIndex: Int = 0

    /**
     * Assigned in onAttach only when the attaching context implements ViewListener, so every use
     * is a null-checked call that does nothing otherwise.
     */
    private var host: ViewListener? = null


    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_info_layout
    }

    /**
     * The layout must be set before initRecyclerView looks up recycle_view. initRecyclerView must
     * run before initAdapter, because initAdapter attaches the adapter to the lateinit
     * mRecycleView, which throws if it is read before assignment.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_newinformation_fragment_comment_list)
        initRecyclerView()
        initAdapter()
    }

    override fun createPresenter(): CommentPresenter {
        return CommentListPresenter()
    }

    override fun getUserId(): String {
        // Reads the s_id fragment argument and defaults to an empty string.
        return getArgumentOrDefault("s_id", "") as String
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view) as RecyclerView
        mRecycleView.layoutManager = layoutManager
    }

    /**
     * 初始化列表适配器
     */
    private fun initAdapter() {
        // The adapter starts from presenter.getComments(). The first lambda replies to a
        // sub-comment, passing the outer comment id as parentId and the sub-comment's own id as
        // the target. The second toggles a like on a sub-comment at position and childPosition.
        mAdapter = CommentAdapter(presenter.getComments(),
            { parentId: String, child: CommentEntity, position: Int ->
                UserSession.getInstance().runIfLoggedIn {
                    UserSession.getInstance().runIfVerified(context) {
                        DialogUtils.showFixedLimitCommentDialog(
                            layoutInflater,
                            "回复@${child.user_name}"
                        ) { message ->
                            presenter.publishComment(
                                position, parentId, child._id, message
                            )
                        }
                    }
                }
            },
            { v: View, child: CommentEntity, position: Int, childPosition: Int -> // 回复点赞
                UserSession.getInstance().runIfLoggedIn {
                    ClickHelper.handleClick(v)
                    // zan_status 1 means already liked, so the flag is false and the like is
                    // removed. Any other value, such as 0, gives true.
                    presenter.replyComment(
                        position,
                        childPosition,
                        child._id,
                        child.zan_status != 1
                    )
                }
            })
        mRecycleView.adapter = mAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)
        }
        //item点击
        mAdapter.setOnItemChildClickListener { _, v, position ->
            val bean = mAdapter.getItem(position)
            // BaseQuickAdapter.getItem returns null for a position outside its data, so such
            // clicks are ignored.
            if (bean != null) {
                when (v.id) {
                    R.id.like_num_tv -> { // 评论点赞
                        UserSession.getInstance().runIfLoggedIn {
                            ClickHelper.handleClick(v)
                            // Same toggle rule as for sub-comments: zan_status 1 sends false,
                            // anything else sends true.
                            presenter.likeComment(
                                position, bean._id,
                                bean.zan_status != 1
                            )
                        }

                    }

                    R.id.more_iv -> { // 展开更多
                        UserSession.getInstance().runIfLoggedIn {
                            // The report dialog calls back 0 for its reply button and 1 for its
                            // report button. A reply here answers the top-level comment, so
                            // bean._id is passed as both parent and target.
                            showReportDialog(activity) {
                                when (it) { // 评论
                                    0 -> UserSession.getInstance().runIfVerified(
                                        context
                                    ) {
                                        DialogUtils.showFixedLimitCommentDialog(
                                            layoutInflater,
                                            "回复@${bean.user_name}"
                                        ) {
                                            presenter.publishComment(
                                                position, bean._id, bean._id, it
                                            )
                                        }
                                    } // 举报
                                    1 -> presenter.reportComment(bean._id)
                                }
                            }
                        }

                    }

                    R.id.comment_tv -> UserSession.getInstance().runIfLoggedIn {
                        UserSession.getInstance().runIfVerified(context) {
                            DialogUtils.showFixedLimitCommentDialog(
                                layoutInflater,
                                "回复@${bean.user_name}"
                            ) {
                                presenter.publishComment(
                                    position, bean._id, bean._id, it
                                )
                            }
                        }
                    }

                    // Example: count 5 with 3 sub-comments loaded takes the first branch. Count 3
                    // with 3 loaded, or no sub_comments at all (0 and 0), takes the else branch.
                    R.id.comments_more_tv -> { // 展开
                        val scene = bean.sub_comments?.count ?: 0
                        val size = bean.sub_comments?.list?.size ?: 0
                        if (scene > size) { // 查询更多
                            // The last loaded sub-comment id is the cursor for the next batch. It
                            // is empty when the list is missing or empty.
                            val lastId = bean.sub_comments?.list?.lastOrNull()?._id ?: ""
                            presenter.loadSubComments(
                                position,
                                lastId,
                                bean._id
                            )
                        } else { // 收回
                            presenter.deleteComment(position)
                        }
                    }
                }
            }
        }

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // Reaching the list end calls presenter.refresh(), the same call onLoadMore makes.
        val requestListener = BaseQuickAdapter.RequestLoadMoreListener {
            presenter.refresh()
        }
        mAdapter.setOnLoadMoreListener(requestListener, mRecycleView)
    }

    /**
     * Reads the commentType fragment argument and defaults to 0.
     */
    override fun getCommentCount(): Int = getArgumentOrDefault("commentType", 0) as Int

    /**
     * Login is checked first, then verification, and only then does the input dialog open. Its
     * text goes to presenter.searchComments.
     */
    override fun showCommentDialog() { // 发表评论
        UserSession.getInstance().runIfLoggedIn {
            UserSession.getInstance().runIfVerified(context) {
                DialogUtils.showDefaultCommentDialog(layoutInflater) {
                    presenter.searchComments(it)
                }
            }
        }
    }

    override fun showComments(hasMore: Boolean, newData: MutableList<CommentEntity>) {
        // New rows are appended to the existing data, not swapped in. hasMore false ends
        // load-more, so the footer stops requesting pages.
        mAdapter.addData(newData)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun showEmpty() {
        mAdapter.notifyDataSetChanged()
    }

    override fun getPosition(): Int = refreshIndex

    /**
     * Load-more is switched off by refresh(position) and by a tap on the empty view. Both outcomes
     * switch it back on.
     */
    override fun refreshError(msg: String) {
        host?.onStart()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun refreshComplete() {
        host?.onStart()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    override fun showEmptyHint(hint: String) {
        // Each call inflates a fresh empty view and replaces the adapter's previous one.
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tips = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        tips.text = hint
        // Load-more is switched off before presenter.loadMore(), so the adapter's load-more
        // listener cannot fire while that load runs.
        emptyView.setOnClickListener {
            mAdapter.setEnableLoadMore(false)
            presenter.loadMore()
        }
        mAdapter.setEmptyView(emptyView)
    }

    /**
     * Example: delay 300 posts the row update 300 ms later on the RecyclerView's message queue. A
     * delay of 0 or less updates the row at once.
     */
    override fun updateLike(firstVisibleItem: Int, delay: Long) {
        if (delay > 0) {
            mRecycleView.postDelayed({
                mAdapter.notifyItemChanged(firstVisibleItem)
            }, delay)
        } else {
            mAdapter.notifyItemChanged(firstVisibleItem)
        }
    }

    override fun loadError(msg: String) {
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    /**
     * The position is kept for the presenter to read through getPosition. Load-more stays off
     * until refreshComplete or refreshError.
     */
    override fun refresh(position: Int) {
        refreshIndex = position
        mAdapter.setEnableLoadMore(false)
        presenter.loadMore()
    }

    override fun dismissDialog() {
        // After the host is told to stop, the list jumps back to its first row.
        host?.onStop()
        this.onRefreshDone()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ViewListener) {
            host = context
        }
    }

    override fun onLoadMore() {
        presenter.refresh()
    }

    override fun onRefreshDone() {
        mRecycleView.scrollToPosition(0)
    }


    /**
     * Returns null, showing nothing, when there is no activity. Otherwise it returns the shown
     * dialog. Each option sends its code to listener before dismissing, and cancel only dismisses.
     */
    private fun showReportDialog(activity: BaseActivity?, listener: (Int) -> Unit): BottomDialog? {
        if (activity == null) {
            return null
        }

        DensityUtils.getScreenWidth(activity)
        val view = activity.layoutInflater.inflate(R.layout.module_newinformation_report_dialog, null)
        val commentTv = view.findViewById<AppCompatTextView>(R.id.comment_tv)
        val reportTv = view.findViewById<AppCompatTextView>(R.id.report_tv)
        val cancelTv = view.findViewById<AppCompatTextView>(R.id.cancel_tv)
        val dialog = DialogUtils.createBottomDialog(activity, view, true)
        commentTv.setOnClickListener {
            listener.invoke(
                0
            )
            DialogUtils.dismissSafely(dialog)
        }
        reportTv.setOnClickListener {
            listener.invoke(
                1
            )
            DialogUtils.dismissSafely(dialog)
        }
        cancelTv.setOnClickListener {

            DialogUtils.dismissSafely(dialog)

        }
        DialogUtils.showSafely(activity, dialog)
        return dialog
    }
}
